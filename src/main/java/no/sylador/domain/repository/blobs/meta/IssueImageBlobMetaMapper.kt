/*
 * Converts issue image metadata among domain, entity and remote shapes. The domain description is
 * stored in the entity's message field and sent as the remote message. The remote form carries
 * fewer fields than the other two.
 */
package no.sylador.domain.repository.blobs.meta

import kotlin.collections.emptyList
import no.sylador.core.extensions.nullIfEmpty
import no.sylador.domain.data.local.db.dao.blobs.meta.IssueImageBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueImageBlobMeta

/**
 * Nulls become defaults: empty strings, empty lists, and true for isPrivate, so a missing privacy
 * flag is stored as private. changeRequest passes through unchanged.
 */
fun IssueImageBlobMeta.toEntity() = IssueImageBlobMetaEntity(
    projectId = projectId ?: "",
    title = title ?: "",
    message = description ?: "",
    isPrivate = isPrivate ?: true,
    membersToAdd = membersToAdd ?: emptyList(),
    categories = categories ?: emptyList(),
    checklistNodeInProjectId = checklistNodeInProjectId ?: "",
    documentId = documentId ?: "",
    changeRequest = changeRequest
)

fun IssueImageBlobMetaEntity.toLocal() = IssueImageBlobMeta(
    projectId = projectId,
    title = title,
    description = message,
    isPrivate = isPrivate,
    membersToAdd = membersToAdd,
    categories = categories,
    checklistNodeInProjectId = checklistNodeInProjectId,
    documentId = documentId,
    changeRequest = changeRequest
)

/**
 * documentId and changeRequest are not sent. The description goes through nullIfEmpty before it
 * becomes message.
 */
fun IssueImageBlobMeta.toRemote() = RemoteIssueImageBlobMeta(
    projectId = projectId,
    title = title,
    message = description?.nullIfEmpty(),
    isPrivate = isPrivate,
    membersToAdd = membersToAdd,
    categories = categories,
    checklistNodeInProjectId = checklistNodeInProjectId
)
