/*
 * Domain task: id, title, comment, status and the overdue flag are always present, while the
 * people, timestamps, project, related documents, linked resource and permissions may be null.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.checklists.model.RelatedDocumentsFolder
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

import org.joda.time.DateTime

/**
 * Data-class equality compares all eighteen properties, so two copies that differ only in
 * updatedAt are not equal.
 */
data class Task(
  val id: String,
  val title: String,
  val comment: String,
  val assignee: SimpleUser?,
  val assignedBy: SimpleUser?,
  val author: SimpleUser?,
  val dueDate: DateTime?,
  val createdAt: DateTime?,
  val updatedAt: DateTime?,
  val assignedAt: DateTime?,
  val statusUpdatedAt: DateTime?,
  val isOverdue: Boolean,
  val status: TaskStatus,
  val project: TaskRelatedProject?,
  val relatedDocumentsFolder: RelatedDocumentsFolder?,
  val relatedDocumentsCount: Int?,
  val resource: TaskResource?,
  val permissionsBundle: TaskPermissionsBundle?
) : BaseModel()
