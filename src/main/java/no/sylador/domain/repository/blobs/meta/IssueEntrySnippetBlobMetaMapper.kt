package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.data.local.db.dao.blobs.meta.IssueEntrySnippetBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntrySnippetBlobMeta

/**
 * Nulls become empty strings, and the domain documentId is stored in the entity's
 * documentId field; toLocal maps it back.
 */
fun IssueEntrySnippetBlobMeta.toEntity() =
    IssueEntrySnippetBlobMetaEntity(
        issueId = issueId ?: "",
        message = message ?: "",
        documentId = documentId ?: ""
    )

fun IssueEntrySnippetBlobMetaEntity.toLocal() =
    IssueEntrySnippetBlobMeta(
        issueId = issueId,
        message = message,
        documentId = documentId
    )

fun IssueEntrySnippetBlobMeta.toRemote() =
    RemoteIssueEntrySnippetBlobMeta(
        issueId = issueId,
        message = message,
        documentId = documentId
    )
