package no.sylador.domain.data.local.db.projects

import io.reactivex.Completable
import io.reactivex.i_2
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.projects.model.Project
import org.joda.time.DateTime

interface ProjectDao {

    fun insert(projectEntity: ProjectEntity) : Long

    fun updateProjectName(id: String, projectName: String)

    fun update(
        id: String,
        project: Project?, projectName: String?,
        issueCategories: List<IssueCategory>?,
        updateAt: DateTime?
    )

    /**
     * Returns a Completable, so nothing is written until it is subscribed.
     */
    fun updateDocumentsTime(userId: String, projectId: String, time: DateTime) : Completable

    fun observeProject(userId: String, projectId: String) : i_2<ProjectEntity>

    fun countForUser(userId: String) : Int

    // Inserts each project, then overwrites the stored fields in case it already existed
    fun update(projectEntities: List<ProjectEntity>) {
        projectEntities.forEach {
            insert(it)
            // This call leaves out userId, createdAt and updatedDocumentsAt, so it never changes
            // them.
            update(
                it.id,
                it.project, it.projectName,
                it.issueCategories, it.updateAt
            )
        }
    }

    fun findPage(userId: String, offset: Int, limit: Int) : List<ProjectEntity>
}
