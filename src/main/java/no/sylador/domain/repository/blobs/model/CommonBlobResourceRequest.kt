/*
 * Generic blob creation request. Unlike the typed subclasses, its meta is a non-null BlobMeta that
 * defaults to a fresh instance.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BlobMeta
import org.joda.time.DateTime

data class CommonBlobResourceRequest(
    val resourceId: String?,
    val resourceType: BlobResourceType?,
    val clientBlobId: String?,
    val fileExtension: String?,
    val createdAt: DateTime?,
    val meta: BlobMeta = BlobMeta(),
) : CreateBlobResourceRequest()
