/*
 * Converts remote task metadata and its counters into domain types, replacing each missing number
 * with 0 and each missing flag with false.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteOpenTaskCounter
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteTasksCounters
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteTasksMeta

fun RemoteOpenTaskCounter.toOpenTaskCounter(): OpenTaskCounter =
    OpenTaskCounter(openTasksCount = openTasksCount ?: 0, overdueTasksCount = overdueTasksCount ?: 0)

/**
 * Each count defaults to 0 on its own, so a partial response keeps the counts it did send.
 */
fun RemoteTasksCounters.toTasksCounters(): TasksCounters =
    TasksCounters(
        totalTasksCount = totalTasksCount ?: 0,
        openTasksCount = openTasksCount ?: 0,
        overdueTasksCount = overdueTasksCount ?: 0
    )

/**
 * Missing counters become an all-zero TasksCounters and missing pagination a default Pagination;
 * canAddTasks is read from the permissions bundle and is false when either the bundle or its flag
 * is absent.
 */
fun RemoteTasksMeta.toTasksMeta(): TasksMeta =
    TasksMeta(
        tasksCounters = tasksCounters?.toTasksCounters() ?: TasksCounters(0, 0, 0),
        pagination = pagination?.toPagination() ?: Pagination(),
        canAddTasks = permissionsBundle?.canAddTask ?: false
    )
