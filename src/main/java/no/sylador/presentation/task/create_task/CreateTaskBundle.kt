/*
 * Holds the project id required by ProjectIdBundle and the related resource that a new task is
 * created against.
 */
package no.sylador.presentation.task.create_task

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.tasks.model.CreateTaskRelatedResource

data class CreateTaskBundle(override var projectId: String,
                            val taskRelatedResource: CreateTaskRelatedResource) : ProjectIdBundle()
