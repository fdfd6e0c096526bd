package no.sylador.domain.repository.issues.model.issue_details

import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

/**
 * The read-only details of one issue. isPrivate is var: the details screen flips it after a
 * visibility change.
 */
data class IssueDetails(
    val issueId: String? = null,
    val title: String? = null,
    val description: String? = null,
    var isPrivate: Boolean? = null,
    val isFavorite: Boolean? = null,
    val categories: List<IssueCategory>? = null,
    val usersInIssue: List<SimpleUser>? = null,
    val totalChangeRequestsCount: Int? = null,
    val acceptedChangeRequestCount: Int? = null,
    val totalChangeRequestsCost: Double? = null,
    val changeRequestCostCurrency: String? = null,
    val totalTasksCount: Int? = null,
    val openTasksCount: Int? = null,
    val completeTasksCount: Int? = null,
    val rejectedTasksCount: Int? = null,
    val createdAt: DateTime? = null,
    val createdBy: SimpleUser? = null,
    val resolvedAt: DateTime? = null,
    val resolvedBy: SimpleUser? = null,
    val reopenedAt: DateTime? = null,
    val reopenedBy: SimpleUser? = null,
    val assignedChecklistItem: ChecklistNode? = null,
    val permissionsBundle: IssueDetailsPermissionsBundle? = null
) : BaseModel()
