/*
 * Carries the project ID, title, message and document ID for an issue snippet blob; all may be
 * null.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.model.BlobMeta

data class IssueSnippetBlobMeta(
        val projectId: String?,
        val title: String?,
        val message: String?,
        val documentId: String?
): BlobMeta()
