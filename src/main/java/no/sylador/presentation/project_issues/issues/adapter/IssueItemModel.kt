/*
 * Carries the display data for one issue row, from thumbnail and text fields to status,
 * change-request state and flags, with identity defined solely by issueId.
 */
package no.sylador.presentation.project_issues.issues.adapter

import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.issue.IssueStatus

class IssueItemModel(
        val thumbnail: FileImage?,
        val title: String?,
        val description: String?,
        val status: IssueStatus,
        val changeRequestStatus: ChangeRequestStatus,
        val topRightText: String?,
        val number: Int?,
        val issueId: String?,
        val assignedChecklist: ChecklistNode?,
        val categories: String?,
        val isPrivate: Boolean,
        val uniqueId: String?,
        val isFavorite: Boolean
) {
    /**
     * Only issueId is compared, so two models that differ in every other field are equal, and so
     * are two models that both have a null issueId; the javaClass check rejects subclasses as well
     * as other types.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IssueItemModel

        if (issueId != other.issueId) return false

        return true
    }

    /**
     * Matches equals: a null issueId hashes to 0.
     */
    override fun hashCode(): Int {
        return issueId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IssueItemModel(thumbnail=$thumbnail, title=$title, description=$description, status=$status, changeRequestStatus=$changeRequestStatus, topRightText=$topRightText, number=$number, issueId=$issueId, assignedChecklist=$assignedChecklist, categories=$categories, isPrivate=$isPrivate, uniqueId=$uniqueId, isFavorite=$isFavorite)"
    }
}
