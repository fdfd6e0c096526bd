/*
 * Holds two required non-null Int counts and extends BaseModel rather than BaseMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class OpenTaskCounter(

    val openTasksCount: Int,
    val overdueTasksCount: Int

) : BaseModel()
