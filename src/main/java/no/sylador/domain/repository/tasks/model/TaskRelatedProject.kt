/*
 * Holds a task's linked project id and name, both possibly null.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

data class TaskRelatedProject(
    val projectId: String?,
    val name: String?
) : BaseModel()
