/*
 * Blob creation request for a document revision. Its meta is a DocumentRevisionBlobMeta holding a
 * document key and a comment, and it may be null.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.blobs.meta.DocumentRevisionBlobMeta
import org.joda.time.DateTime

data class CreateDocumentRevisionBlobResourceRequest(
    val resourceId: String?,
    val resourceType: BlobResourceType?,
    val clientBlobId: String?,
    val fileExtension: String?,
    val createdAt: DateTime?,
    val meta: DocumentRevisionBlobMeta?
) : CreateBlobResourceRequest()
