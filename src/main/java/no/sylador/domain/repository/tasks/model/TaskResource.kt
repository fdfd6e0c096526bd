/*
 * Pairs a task's linked resource id with its optional type and payload.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

data class TaskResource(
    val id: String?,
    val type: TaskResourceType?,
    val resourceData: TaskResourceData?
) : BaseModel()
