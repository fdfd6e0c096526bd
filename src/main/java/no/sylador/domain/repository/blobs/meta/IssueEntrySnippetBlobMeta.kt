/*
 * Carries the issue ID, message and document ID for an issue entry snippet blob.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.model.BlobMeta

data class IssueEntrySnippetBlobMeta(
    val issueId: String?,
    val message: String?,
    val documentId: String?
): BlobMeta()
