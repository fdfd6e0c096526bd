/*
 * Room data access for blob containers and their blobs: inserts, updates, deletes by container,
 * counts filtered by blob status, and reads of containers with their blobs. Methods returning
 * Single, Maybe or Flowable give RxJava streams. Methods returning Int, Long or an entity run
 * synchronously on the caller's thread. Most reads also filter on user_id, so the caller must pass
 * the owning user. A container must exist before its blobs are inserted, because blob_container_id
 * is a foreign key.
 */
package no.sylador.domain.data.local.db.dao.blobs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Flowable

@Dao
interface BlobDao {

    /**
     * Uses the default ABORT conflict strategy, so inserting an existing id throws instead of
     * replacing the row.
     */
    @Insert
    fun insertContainer(blobContainerEntity: BlobContainerEntity): Long

    /**
     * Matches by primary key and returns how many rows changed; 0 means no container had that id.
     */
    @Update
    fun updateContainer(blobContainerEntity: BlobContainerEntity): Int

    @Insert
    fun insertBlobs(blobs: List<BlobEntity>): List<Long>

    @Update
    fun updateBlob(blob: BlobEntity): Int

    /**
     * Room reports a missing row as an error on the Single rather than emitting null.
     */
    @Query("SELECT * FROM blobs WHERE id = :blobId")
    fun getBlobById(blobId: String): Single<BlobEntity>

    /**
     * Runs in one transaction. The container goes in first so that the blobs' foreign key finds
     * it, and a failure in either insert rolls both back.
     */
    @Transaction
    fun insertContainerWithBlobs(blobContainerEntity: BlobContainerEntity, blobs: List<BlobEntity>) {
        insertContainer(blobContainerEntity)
        insertBlobs(blobs)
    }

    @Query("SELECT COUNT(*) FROM blobs WHERE blob_container_id = :containerId")
    fun countBlobsByContainer(containerId: String): Int

    @Query("DELETE FROM blobs WHERE blob_container_id = :containerId")
    fun deleteBlobsByContainer(containerId: String): Int

    /**
     * With foreign keys enforced, the CASCADE rule on blobs also removes this container's blobs.
     */
    @Query("DELETE FROM blob_containers WHERE id = :containerId")
    fun deleteContainer(containerId: String): Int

    @Query("SELECT COUNT(*) FROM blobs INNER JOIN blob_containers ON blobs.blob_container_id = blob_containers.id WHERE blob_containers.id = :containerId AND blob_containers.user_id = :userId AND blobs.status IN (:statuses)")
    fun countBlobsByStatus(containerId: String, userId: String, vararg statuses: BlobStatusEntity): Single<Int>

    @Transaction
    @Query("SELECT * FROM blob_containers WHERE id = :containerId AND user_id = :userId")
    fun getContainerWithBlobs(containerId: String, userId: String): BlobContainerWithBlobs

    @Transaction
    @Query("SELECT * FROM blob_containers WHERE user_id = :userId")
    fun getContainersWithBlobs(userId: String): Single<List<BlobContainerWithBlobs>>

    @Transaction
    @Query("SELECT * FROM blob_containers WHERE resource_id = :resourceId AND user_id = :userId")
    fun findContainersWithBlobs(resourceId: String, userId: String): Single<List<BlobContainerWithBlobs>>

    @Transaction
    @Query("SELECT * FROM blob_containers WHERE parent_resource_id = :parentResourceId AND user_id = :userId")
    fun findContainersWithBlobsByParent(parentResourceId: String, userId: String): Single<List<BlobContainerWithBlobs>>

    /** The status of the (latest) container under the parent resource, e.g. an issue's entry upload. */
    @Query("SELECT status FROM blob_containers WHERE parent_resource_id = :parentResourceId ORDER BY created_at DESC LIMIT 1")
    fun observeContainerStatus(parentResourceId: String): Flowable<BlobContainerStatusEntity>

    /** Counts the user's blobs of the resource (all its containers) whose status is one of statuses. */
    @Query("SELECT COUNT(*) FROM blobs INNER JOIN blob_containers ON blobs.blob_container_id = blob_containers.id WHERE blob_containers.resource_id = :resourceId AND blob_containers.user_id = :userId AND blobs.status IN (:statuses)")
    fun observeCountByStatus(resourceId: String, userId: String, vararg statuses: BlobStatusEntity): Flowable<Int>

    @Transaction
    @Query("SELECT * FROM blob_containers WHERE resource_id = :resourceId AND user_id = :userId")
    fun observeContainersWithBlobs(resourceId: String, userId: String): Flowable<List<BlobContainerWithBlobs>>

    /**
     * Emits the row once and completes, or completes empty when no container has that id; unlike
     * the Flowable queries, it does not watch for changes.
     */
    @Query("SELECT * FROM blob_containers WHERE id = :containerId")
    fun observeContainer(containerId: String): Maybe<BlobContainerEntity>
}
