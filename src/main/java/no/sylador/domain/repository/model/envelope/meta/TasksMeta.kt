/*
 * Task list meta whose counters, pagination and add-task permission are all non-null.
 */
package no.sylador.domain.repository.model.envelope.meta

data class TasksMeta(
    val tasksCounters: TasksCounters,
    val pagination: Pagination,
    val canAddTasks: Boolean
): BaseMeta()
