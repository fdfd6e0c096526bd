/*
 * Turns a stored container-with-blobs result into the domain pair, keeping a null container null
 * and mapping each blob with toBlob.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.local.db.dao.blobs.BlobContainerWithBlobs

fun BlobContainerWithBlobs.toBlobContainerWithAllBlobs(): BlobContainerWithAllBlobs {
    return BlobContainerWithAllBlobs(
        blobContainer = this.container?.toBlobContainer(),
        blobs = this.blobs.map { it.toBlob() }
    )
}
