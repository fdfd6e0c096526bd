/*
 * Carries the created Task back to the caller as a BaseModel result.
 */
package no.sylador.presentation.task.create_task

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.tasks.model.Task

data class CreateTaskResult(val createdTask: Task) : BaseModel()
