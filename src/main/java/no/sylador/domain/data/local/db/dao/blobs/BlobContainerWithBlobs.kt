package no.sylador.domain.data.local.db.dao.blobs

/**
 * container may be null; blobs starts as an empty list, not null.
 */
class BlobContainerWithBlobs {

    var container: BlobContainerEntity? = null

    var blobs: List<BlobEntity> = ArrayList()
}
