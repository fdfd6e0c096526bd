/*
 * Converts a remote task into the domain Task, delegating users, project, documents folder,
 * resource and permissions to their own mappers.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.repository.checklists.model.RelatedDocumentsFolderMapper
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * A missing id, description or comment becomes an empty string, and a missing isOverdue becomes
 * false. Nested objects stay null when absent, while dates and the documents count are copied as
 * they are. The remote description becomes the task title.
 */
internal fun RemoteTask.toLocal(): Task = Task(
    id = id ?: "",
    title = description ?: "",
    comment = comment ?: "",
    assignee = assignee?.toLocalSimpleUser(),
    assignedBy = assignedBy?.toLocalSimpleUser(),
    author = author?.toLocalSimpleUser(),
    dueDate = dueDate,
    createdAt = createdAt,
    updatedAt = updatedAt,
    assignedAt = assignedAt,
    statusUpdatedAt = statusUpdatedAt,
    isOverdue = isOverdue ?: false,
    status = status.toTaskStatus(),
    project = project?.toLocal(),
    relatedDocumentsFolder = relatedDocumentsFolder?.let(RelatedDocumentsFolderMapper::toDomain),
    relatedDocumentsCount = relatedDocumentsCount,
    resource = resource?.toTaskResource(),
    permissionsBundle = permissionsBundle?.toLocal()
)
