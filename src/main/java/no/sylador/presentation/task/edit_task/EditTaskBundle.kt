/*
 * Argument holder extending MvpBundle: taskId and taskResourceType are required, while projectId
 * and task default to null.
 */
package no.sylador.presentation.task.edit_task

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.TaskResourceType

data class EditTaskBundle(
    var projectId: String? = null,
    val taskId: String,
    val taskResourceType: TaskResourceType,
    val task: Task? = null
) : MvpBundle()
