/*
 * Pairs an optional container with its blobs; defaults are null and empty.
 */
package no.sylador.domain.repository.blobs.model

data class BlobContainerWithAllBlobs(
    val blobContainer: BlobContainer? = null,
    val blobs: List<Blob> = ArrayList()
)
