/*
 * Blob creation request for an issue entry snippet. Its nullable meta holds the issue id, message
 * and document id for the snippet.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.blobs.meta.IssueEntrySnippetBlobMeta
import org.joda.time.DateTime

data class CreateEntrySnippetBlobResourceRequest(
    val resourceId: String?,
    val resourceType: BlobResourceType?,
    val clientBlobId: String?,
    val fileExtension: String?,
    val createdAt: DateTime?,
    val meta: IssueEntrySnippetBlobMeta?
) : CreateBlobResourceRequest()
