/*
 * Reads and writes rows of the projects table: single inserts and field updates, a batch merge, a
 * documents timestamp update, a single-row lookup, a per-user count and paged reads. insertAll
 * runs insert and update together inside one transaction, so a list of projects is merged into the
 * table as a unit. The methods that return plain values run synchronously, so Room rejects them on
 * the main thread unless the database was built to allow it.
 */
package no.sylador.domain.data.local.db.projects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.projects.model.Project
import org.joda.time.DateTime

@Dao
interface ProjectDao {

    /**
     * With IGNORE, an existing id leaves the row untouched and the returned row id is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(projectEntity: ProjectEntity) : Long

    @Query("UPDATE projects SET project_name = :projectName WHERE id = :id")
    fun updateProjectName(id: String, projectName: String)

    /**
     * Null arguments are written as NULL, so a field missing from the incoming entity clears the
     * stored value.
     */
    @Query("UPDATE projects SET project_json = :project, project_name = :projectName, issue_categories = :issueCategories, update_at = :updateAt WHERE id = :id")
    fun update(
        id: String,
        project: Project?, projectName: String?,
        issueCategories: List<IssueCategory>?,
        updateAt: DateTime?
    )

    /**
     * Room runs this update only when the returned Completable is subscribed.
     */
    @Query("UPDATE projects SET updated_documents_at = :time WHERE id = :projectId AND user_id = :userId")
    fun updateDocumentsTime(projectId: String, userId: String, time: DateTime) : Completable

    /**
     * Emits the matching row once, or completes empty when no row matches; it does not emit again
     * on later table changes.
     */
    @Query("SELECT * FROM projects WHERE id = :projectId AND user_id = :userId")
    fun observeProject(projectId: String, userId: String) : Maybe<ProjectEntity>

    @Query("SELECT COUNT(*) FROM projects WHERE user_id = :userId")
    fun countForUser(userId: String) : Int

    // Inserts each project, then overwrites the stored fields in case it already existed
    @Transaction
    fun insertAll(projectEntities: List<ProjectEntity>) {
        // For an id already stored, the insert is skipped and the update replaces the name, JSON,
        // categories and update time, while user_id, created_at and updated_documents_at keep
        // their stored values.
        projectEntities.forEach {
            insert(it)
            update(
                it.id,
                it.project, it.projectName,
                it.issueCategories, it.updateAt
            )
        }
    }

    /**
     * With offset 20 and limit 10, the query skips 20 matching rows and returns up to the next 10.
     */
    @Query("SELECT * FROM projects WHERE user_id = :userId LIMIT :limit OFFSET :offset")
    fun findPage(userId: String, offset: Int, limit: Int) : List<ProjectEntity>
}
