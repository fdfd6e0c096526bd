/*
 * Defines a row of the projects table: one row per project id, owned by a user through user_id.
 * The project and its issue categories are kept as JSON text, and its timestamps as formatted
 * strings, through the database's converters.
 */
package no.sylador.domain.data.local.db.projects

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import no.sylador.domain.data.local.db.user.UserEntity
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.projects.model.Project
import org.joda.time.DateTime

/**
 * The foreign key ties user_id to users.id, and the index on user_id serves the per-user queries
 * in ProjectDao.
 */
@Entity(
    tableName = "projects",
    foreignKeys = [ForeignKey(entity = UserEntity::class, parentColumns = ["id"], childColumns = ["user_id"])],
    indices = [Index(value = ["user_id"])]
)
data class ProjectEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "project_name") val projectName: String? = null,
    @ColumnInfo(name = "project_json") val project: Project? = null,
    @ColumnInfo(name = "created_at") val createdAt: DateTime? = null,
    @ColumnInfo(name = "update_at") val updateAt: DateTime? = null,
    @ColumnInfo(name = "updated_documents_at") val updatedDocumentsAt: DateTime? = null,
    @ColumnInfo(name = "issue_categories") val issueCategories: List<IssueCategory>? = null
)
