/*
 * Blob creation request for a document. It carries nullable identifiers, a creation time and
 * document-specific metadata in place of the generic BlobMeta.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.blobs.meta.DocumentBlobMeta
import org.joda.time.DateTime

data class CreateDocumentBlobResourceRequest(
    val resourceId: String?,
    val resourceType: BlobResourceType?,
    val clientBlobId: String?,
    val fileExtension: String?,
    val createdAt: DateTime?,
    val meta: DocumentBlobMeta?
) : CreateBlobResourceRequest()
