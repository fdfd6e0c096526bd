/*
 * Room row for a stored document, linked to its user and project by foreign keys.
 */
package no.sylador.domain.data.local.db.dao.documents

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import no.sylador.domain.data.local.db.projects.ProjectEntity
import no.sylador.domain.data.local.db.user.UserEntity
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

import org.joda.time.DateTime

/**
 * Deleting a project cascades to its documents. The user key has no delete action, so removing a
 * user who still owns documents fails while foreign keys are enforced. Both key columns are
 * indexed for these checks.
 */
@Entity(
        tableName = "documents",
        foreignKeys = [
            ForeignKey(entity = UserEntity::class, parentColumns = ["id"], childColumns = ["user_id"]),
            ForeignKey(entity = ProjectEntity::class, parentColumns = ["id"], childColumns = ["project_id"], onDelete = ForeignKey.CASCADE)
        ],
        indices = [Index(value = ["user_id"]), Index(value = ["project_id"])]
)
/**
 * Room needs type converters for the document tree and DateTime fields. The UNKNOWN schema default
 * matches the Kotlin default status.
 */
data class DocumentEntity(
        @PrimaryKey @ColumnInfo(name = "id") val id: String,
        @ColumnInfo(name = "document_key") val documentKey: String,
        @ColumnInfo(name = "user_id") val userId: String,
        @ColumnInfo(name = "project_id") val projectId: String,
        @ColumnInfo(name = "document_name") val documentName: String,
        @ColumnInfo(name = "document_json") val document: DocumentNodeDetails,
        @ColumnInfo(name = "file_name") val fileName: String,
        @ColumnInfo(name = "extension") val extension: String,
        @ColumnInfo(name = "status", defaultValue = "UNKNOWN") val status: DocumentEntityStatus = DocumentEntityStatus.UNKNOWN,
        @ColumnInfo(name = "created_at") val createdAt: DateTime? = null,
        @ColumnInfo(name = "update_at") val updateAt: DateTime? = null,
        @ColumnInfo(name = "deleted_at") val deletedAt: DateTime? = null,
)
