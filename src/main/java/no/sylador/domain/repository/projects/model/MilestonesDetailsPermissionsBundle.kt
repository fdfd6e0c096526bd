/*
 * Holds three independent milestone permission flags: view, enable and disable.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class MilestonesDetailsPermissionsBundle(
        val canView: Boolean,
        val canEnable: Boolean,
        val canDisable: Boolean
) : BaseModel()
