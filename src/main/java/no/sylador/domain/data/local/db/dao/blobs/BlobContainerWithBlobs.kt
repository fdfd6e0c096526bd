/*
 * Room result type that pairs one container row with every blob row whose blob_container_id equals
 * its id.
 */
package no.sylador.domain.data.local.db.dao.blobs

import androidx.room.Embedded
import androidx.room.Relation

class BlobContainerWithBlobs {

    @Embedded
    var container: BlobContainerEntity? = null

    @Relation(parentColumn = "id", entityColumn = "blob_container_id")
    var blobs: List<BlobEntity> = ArrayList()
}
