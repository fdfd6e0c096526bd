/*
 * Issue metadata: project, title, message, privacy flag defaulting true, member and category
 * lists, checklist node and document ids, and a change request defaulting to null.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest

data class IssueImageBlobMetaEntity(
    val projectId: String = "",
    val title: String = "",
    val message: String = "",
    val isPrivate: Boolean = true,
    val membersToAdd: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val checklistNodeInProjectId: String = "",
    val documentId: String = "",
    val changeRequest: NewIssueChangeRequest? = null
)
