/*
 * Room entity for the blobs table: one file within a container, with its local path, upload
 * status, nullable blob_id and blob_key, and typed metadata.
 */
package no.sylador.domain.data.local.db.dao.blobs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Deleting a container cascades to its blobs. The index on blob_container_id serves the joins and
 * the relation lookup by container.
 */
@Entity(
    tableName = "blobs",
    foreignKeys = [ForeignKey(entity = BlobContainerEntity::class, parentColumns = ["id"], childColumns = ["blob_container_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["blob_container_id"])]
)
data class BlobEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "blob_container_id") val blobContainerId: String,
    @ColumnInfo(name = "status") val status: BlobStatusEntity,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "file_extension") val fileExtension: String,

    @ColumnInfo(name = "blob_id") val blobId: String?,
    @ColumnInfo(name = "blob_key") val blobKey: String?,

    @ColumnInfo(name = "meta_type") val metaType: BlobMetaTypeEntity,
    @ColumnInfo(name = "meta") val meta: String?,

    @ColumnInfo(name = "created_at") val createdAt: DateTime,
    @ColumnInfo(name = "updated_at") val updatedAt: DateTime?
)
