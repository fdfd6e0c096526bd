/*
 * Wraps a single nullable Boolean, canCreateForms, and extends BaseModel.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class FormInstancesPermissionsBundle(

        val canCreateForms: Boolean?

) : BaseModel()
