/*
 * Holds the optional screen arguments for a task list: project, issue, form, checklist node, user,
 * selected task and list type.
 */
package no.sylador.presentation.task.tasks

import no.sylador.core.mvp.bundle.MvpBundle

data class TasksBundle(
    val projectId: String? = null,
    val issueId: String? = null,
    val formId: String? = null,
    val checklistNodeId: String? = null,
    val userId: String? = null,
    val selectedTaskId: String? = null,
    val tasksType: TasksType = TasksType.MY
): MvpBundle()
