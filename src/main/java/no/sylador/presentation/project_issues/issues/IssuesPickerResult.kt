/*
 * Holds the details of an issue chosen in picker mode as an MvpBundle: thumbnail, title,
 * description, issue and change-request status, id and any assigned checklist.
 */
package no.sylador.presentation.project_issues.issues

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.issue.IssueStatus

/**
 * Only the two statuses are required, and every other field may be null.
 */
data class IssuesPickerResult(
    val thumbnail: FileImage?,
    val title: String?,
    val description: String?,
    val status: IssueStatus,
    val changeRequestStatus: ChangeRequestStatus,
    val issueId: String?,
    val assignedChecklist: ChecklistNode?
) : MvpBundle()
