/*
 * Checklist item payload for a task resource, holding its id, name and parent id.
 */
package no.sylador.domain.repository.tasks.model

class ChecklistItemResourceData(
  val id: String? = null,
  val name: String? = null,
  val parentId: String? = null,
  externalId: String? = null,
  position: Int? = null,
  positionName: String? = null
) : TaskResourceData()
