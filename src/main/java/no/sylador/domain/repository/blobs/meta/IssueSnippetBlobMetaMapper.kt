/*
 * Maps issue snippet metadata between domain, entity and remote forms. The entity side swaps nulls
 * for empty strings.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.core.extensions.nullIfEmpty
import no.sylador.domain.data.local.db.dao.blobs.meta.IssueSnippetBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueSnippetBlobMeta

fun IssueSnippetBlobMeta.toEntity() = IssueSnippetBlobMetaEntity(
    projectId = projectId ?: "",
    title = title ?: "",
    message = message ?: "",
    documentId = documentId ?: ""
)

fun IssueSnippetBlobMetaEntity.toLocal() = IssueSnippetBlobMeta(
    projectId = projectId,
    title = title,
    message = message,
    documentId = documentId
)

/**
 * Only message goes through nullIfEmpty. projectId, title and documentId are passed as they are,
 * including null values.
 */
fun IssueSnippetBlobMeta.toRemote() =
    RemoteIssueSnippetBlobMeta(
        projectId = projectId,
        title = title,
        message = message?.nullIfEmpty(),
        documentId = documentId
    )
