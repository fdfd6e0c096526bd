/*
 * Holds nullable task counts and a task id as an MvpBundle; only openTasksCount can be reassigned.
 */
package no.sylador.presentation.task.tasks

import no.sylador.core.mvp.bundle.MvpBundle

data class TasksResult(
    var openTasksCount: Int?,
    val totalTasksCount: Int?,
    val overdueTasksCount: Int?,
    val closedPreselectedTaskId: String?
) : MvpBundle()
