/*
 * Request data for creating a task; description, project, assignee and related resource are
 * required, while comment and due date may be null.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class CreateTask(
  val description: String,
  val comment: String?,
  val dueDate: DateTime?,
  val projectId: String,
  val assigneeId: String,
  val resource: CreateTaskRelatedResource
) : BaseModel()
