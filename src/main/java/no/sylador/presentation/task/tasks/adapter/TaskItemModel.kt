/*
 * Holds the data shown for one task in the task list. Almost every field can be null. The only
 * required field is tasksType, the list type the item belongs to. Three helper methods report
 * whether the task's status is completed, in progress or open.
 */
package no.sylador.presentation.task.tasks.adapter

import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.tasks.model.TaskPermissionsBundle
import no.sylador.domain.repository.tasks.model.TaskRelatedProject
import no.sylador.domain.repository.tasks.model.TaskResource
import no.sylador.domain.repository.tasks.model.TaskStatus
import no.sylador.presentation.task.tasks.TasksType

import org.joda.time.DateTime

data class TaskItemModel(
    val id: String?,
    val title: String?,
    val comment: String?,
    val assignee: SimpleUser?,
    val assignedBy: SimpleUser?,
    val dueDate: DateTime?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
    val assignedAt: DateTime?,
    val assignedAtBy: String?,
    val statusUpdatedAtShortTime: String?,
    val isOverdue: Boolean?,
    val status: TaskStatus?,
    val project: TaskRelatedProject?,
    val permissionsBundle: TaskPermissionsBundle?,
    val tasksType: TasksType,
    val resource: TaskResource?
) {

    /**
     * A null status makes this and the other two checks return false, so a task without a status
     * is none of completed, in progress or open.
     */
    fun isCompleted(): Boolean {
        return status == TaskStatus.COMPLETED
    }

    fun isInProgress(): Boolean {
        return status == TaskStatus.IN_PROGRESS
    }

    fun isOpen(): Boolean {
        return status == TaskStatus.OPEN
    }

}
