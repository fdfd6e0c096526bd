/*
 * Carries the issue details sent with an image blob: project, title, description, privacy, members
 * to add, categories, checklist node and document. All are nullable, and changeRequest defaults to
 * null.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest
import no.sylador.domain.repository.model.BlobMeta

data class IssueImageBlobMeta(
    val projectId: String?,
    val title: String?,
    val description: String?,
    val isPrivate: Boolean?,
    val membersToAdd: List<String>?,
    val categories: List<String>?,
    val checklistNodeInProjectId: String?,
    val documentId: String?,
    val changeRequest: NewIssueChangeRequest? = null
) : BlobMeta()
