/*
 * Carries the task filter choices between the dialog and its listener. The defaults are ME for
 * assignee and ANYONE for assigned-by.
 */
package no.sylador.presentation.task.tasks.customization

import no.sylador.domain.repository.model.BaseModel

data class TasksCustomizationModel(
    var projectId: String? = null,
    val taskAssignee: TaskAssignee = TaskAssignee.ME,
    val taskAssignedBy: TaskAssignedBy = TaskAssignedBy.ANYONE
): BaseModel()
