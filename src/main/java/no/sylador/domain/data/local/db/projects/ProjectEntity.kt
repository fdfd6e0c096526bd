package no.sylador.domain.data.local.db.projects

import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.projects.model.Project
import org.joda.time.DateTime

/**
 * Only id and userId are required; the defaults let an entity be built from partial data.
 */
data class ProjectEntity(
    val id: String,
    val userId: String,
    val projectName: String? = null,
    val project: Project? = null,
    val createdAt: DateTime? = null,
    val updateAt: DateTime? = null,
    val updatedDocumentsAt: DateTime? = null,
    val issueCategories: List<IssueCategory>? = null
)
