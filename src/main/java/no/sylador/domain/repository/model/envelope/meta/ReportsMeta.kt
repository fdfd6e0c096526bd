/*
 * Report list meta; unlike most meta types here, it extends BaseModel rather than BaseMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class ReportsMeta constructor(
    val pagination: Pagination?,
    val permissionBundle: ReportsMetaPermissionBundle?

) : BaseModel()
