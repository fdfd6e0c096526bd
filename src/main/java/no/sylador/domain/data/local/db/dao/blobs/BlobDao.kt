package no.sylador.domain.data.local.db.dao.blobs

import io.reactivex.i_2
import io.reactivex.x
import io.reactivex.e_2

interface BlobDao {

    fun insertContainer(blobContainerEntity: BlobContainerEntity): Long

    fun updateContainer(blobContainerEntity: BlobContainerEntity): Int

    fun insertBlobs(blobs: List<BlobEntity>): List<Long>

    fun updateBlob(blob: BlobEntity): Int

    fun getBlobById(blobId: String): x<BlobEntity>

    /**
     * The container is inserted before its blobs, so each blob's blobContainerId refers to a row
     * written first.
     */
    fun insertContainerWithBlobs(blobContainerEntity: BlobContainerEntity, blobs: List<BlobEntity>) {
        insertContainer(blobContainerEntity)
        insertBlobs(blobs)
    }

    fun countBlobsByContainer(containerId: String): Int

    /**
     * Returns the number of blob rows removed for that container.
     */
    fun deleteBlobsByContainer(containerId: String): Int

    /**
     * Counts only blobs in this container for this user whose status is one of statuses.
     */
    fun countBlobsByStatus(containerId: String, userId: String, vararg statuses: BlobStatusEntity): x<Int>

    /**
     * Unlike the other container queries, this returns its result directly.
     */
    fun getContainerWithBlobs(containerId: String, userId: String): BlobContainerWithBlobs

    fun getContainersWithBlobs(userId: String): x<List<BlobContainerWithBlobs>>

    fun findContainersWithBlobs(userId: String, resourceId: String): x<List<BlobContainerWithBlobs>>

    fun observeContainerStatus(containerId: String): e_2<BlobContainerStatusEntity>

    fun observeCountByStatus(containerId: String, userId: String, vararg statuses: BlobStatusEntity): e_2<Int>

    fun observeContainersWithBlobs(userId: String, resourceId: String): e_2<List<BlobContainerWithBlobs>>

    fun observeContainer(containerId: String): i_2<BlobContainerEntity>
}
