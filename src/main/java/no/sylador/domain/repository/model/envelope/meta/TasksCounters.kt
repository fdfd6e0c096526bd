/*
 * Task counts; only openTasksCount is var, so it alone can change after construction.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class TasksCounters(
    val totalTasksCount: Int,
    var openTasksCount: Int,
    val overdueTasksCount: Int
) :  BaseModel()
