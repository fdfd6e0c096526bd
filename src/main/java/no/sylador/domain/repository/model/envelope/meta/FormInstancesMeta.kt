/*
 * Holds pagination and form permissions, both nullable, and extends BaseModel rather than
 * BaseMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class FormInstancesMeta(

        val pagination: Pagination?,
        val permissionsBundle: FormInstancesPermissionsBundle?,

        ) : BaseModel()
