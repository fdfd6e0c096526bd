/*
 * Display-ready view of one change request, with text already formatted and the linked issue's
 * fields spread into flat properties.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.model.BaseModel

/**
 * Every parameter has a default, so a no-argument instance is valid: both statuses start as
 * UNKNOWN and the three flags start as false. status is nullable, yet its default is UNKNOWN, so
 * it is null only when a caller passes null explicitly.
 */
class ChangeRequestDetails(
        val title: String? = null,
        val status: ChangeRequestStatus? = ChangeRequestStatus.UNKNOWN,
        val formattedCostValue: String? = null,
        val formattedCreatedAt: String? = null,
        val formattedUpdatedAt: String? = null,
        val daysImpact: Int? = null,
        val authorName: String? = null,
        val editorName: String? = null,
        val relatedIssueTitle: String? = null,
        val relatedIssueId: String? = null,
        val relatedIssueShortTimeSince: String? = null,
        val relatedIssueThumbnailUrl: String? = null,
        val relatedIssueThumbnailKey: String? = null,
        val relatedIssueStatus: IssueStatus = IssueStatus.UNKNOWN,
        val canUserAcceptRequest: Boolean = false,
        val canRemoveChangeRequest: Boolean = false,
        val isChangeRequestCostVisible: Boolean = false
) : BaseModel()
