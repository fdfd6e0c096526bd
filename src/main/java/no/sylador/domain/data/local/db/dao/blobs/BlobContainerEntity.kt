/*
 * Room entity for the blob_containers table, one row per container owned by a user. BlobEntity
 * rows point at it by id, and BlobDao looks containers up by id, by resource or by parent
 * resource.
 */
package no.sylador.domain.data.local.db.dao.blobs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "blob_containers")
data class BlobContainerEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "status") val status: BlobContainerStatusEntity,
    @ColumnInfo(name = "resource_id") val resourceId: String?,
    @ColumnInfo(name = "parent_resource_id") val parentResourceId: String?,
    @ColumnInfo(name = "created_at") val createdAt: DateTime,
    @ColumnInfo(name = "updated_at") val updatedAt: DateTime?
)
