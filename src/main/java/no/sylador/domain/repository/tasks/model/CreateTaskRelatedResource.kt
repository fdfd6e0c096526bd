/*
 * Identifies the resource a new task is linked to, by id and type.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

data class CreateTaskRelatedResource(
  val id: String,
  val type: TaskResourceType
) : BaseModel()
