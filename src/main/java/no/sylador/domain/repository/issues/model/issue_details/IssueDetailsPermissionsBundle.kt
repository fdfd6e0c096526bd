/*
 * Holds the permission flags of the issue details screen. Each is a nullable Boolean that defaults
 * to null, so an unset flag stays distinct from an explicit false.
 */
package no.sylador.domain.repository.issues.model.issue_details

import no.sylador.domain.repository.model.BaseModel

data class IssueDetailsPermissionsBundle(
    val canViewChangeRequestsDetails: Boolean? = null,
    val canViewChangeRequestsTotalCost: Boolean? = null,
    val canEditIssueVisibility: Boolean? = null,
    val canEditIssueTitle: Boolean? = null,
    val canViewMembers: Boolean? = null,
    val canUnlinkFromChecklistItem: Boolean? = null
) : BaseModel()
