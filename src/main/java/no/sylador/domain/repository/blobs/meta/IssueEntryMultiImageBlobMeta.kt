/*
 * Carries the issue ID and message for a multi-image issue entry blob.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.model.BlobMeta

data class IssueEntryMultiImageBlobMeta(
        val issueId: String?,
        val message: String?,
) : BlobMeta()
