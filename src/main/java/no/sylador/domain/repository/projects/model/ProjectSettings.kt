/*
 * Holds three required project feature flags; none has a default value.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class ProjectSettings(
    val canMasterBuilderAcceptChangeRequest: Boolean,
    val showVATInfoForChangeRequests: Boolean,
    val geofencingModuleEnabled: Boolean
) : BaseModel()
