/*
 * Converts remote issue details and their permissions into domain models. Scalar fields and counts
 * are copied as they are. Categories, users and the assigned checklist item go through their own
 * mappers, and the permissions go through the toLocal overload below. A nested null stays null.
 * Several imported extensions share the name toLocal, and Kotlin picks the right one by receiver
 * type.
 */
package no.sylador.domain.repository.issues.model.issue_details

import no.sylador.domain.data.remote.endpoint.issues.model.issue_details.RemoteIssueDetails
import no.sylador.domain.data.remote.endpoint.issues.model.issue_details.RemoteIssueDetailsPermissionsBundle
import no.sylador.domain.repository.checklists.model.toLocal
import no.sylador.domain.repository.issues.model.issue.toIssueCategory
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * Users without a user object are left out of usersInIssue.
 */
fun RemoteIssueDetails.toLocal(): IssueDetails =
    IssueDetails(
        issueId = issueId,
        title = title,
        description = description,
        isPrivate = isPrivate,
        isFavorite = isFavorite,
        categories = categories?.map { it.toIssueCategory() },
        usersInIssue = usersInIssue?.mapNotNull { it.user?.toLocalSimpleUser() },
        totalChangeRequestsCount = totalChangeRequestsCount,
        acceptedChangeRequestCount = acceptedChangeRequestCount,
        totalChangeRequestsCost = totalChangeRequestsCost,
        changeRequestCostCurrency = changeRequestCostCurrency,
        totalTasksCount = totalTasksCount,
        openTasksCount = openTasksCount,
        completeTasksCount = completeTasksCount,
        rejectedTasksCount = rejectedTasksCount,
        createdAt = createdAt,
        createdBy = createdBy?.toLocalSimpleUser(),
        resolvedAt = resolvedAt,
        resolvedBy = resolvedBy?.toLocalSimpleUser(),
        reopenedAt = reopenedAt,
        reopenedBy = reopenedBy?.toLocalSimpleUser(),
        assignedChecklistItem = assignedChecklistItem?.toLocal(),
        permissionsBundle = permissionsBundle?.toLocal()
    )

/**
 * Copies each of the six permission flags unchanged. A flag the server leaves out stays null
 * instead of becoming false.
 */
fun RemoteIssueDetailsPermissionsBundle.toLocal(): IssueDetailsPermissionsBundle =
    IssueDetailsPermissionsBundle(
        canViewChangeRequestsDetails = canViewChangeRequestsDetails,
        canViewChangeRequestsTotalCost = canViewChangeRequestsTotalCost,
        canEditIssueVisibility = canEditIssueVisibility,
        canEditIssueTitle = canEditIssueTitle,
        canViewMembers = canViewMembers,
        canUnlinkFromChecklistItem = canUnlinkFromChecklistItem
    )
