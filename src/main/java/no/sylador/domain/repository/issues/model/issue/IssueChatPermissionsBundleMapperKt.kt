/*
 * Converts an issue's remote chat permission flags into the domain permissions bundle.
 */
package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueChatPermissionsBundle

/**
 * Each of the ten flags falls back to false when the remote value is null, so a missing or partial
 * payload yields a bundle with that permission turned off.
 */
fun RemoteIssueChatPermissionsBundle.toIssueChatPermissionsBundle() =
    IssueChatPermissionsBundle(
        canViewInput = this.canViewInput ?: false,
        canViewIssueResolvedInfo = this.canViewIssueResolvedInfo ?: false,
        canAddChangeRequest = this.canAddChangeRequest ?: false,
        canResolveIssue = this.canResolveIssue ?: false,
        canReopenIssue = this.canReopenIssue ?: false,
        canAddTask = this.canAddTask ?: false,
        canEditIssueCategory = this.canEditIssueCategory ?: false,
        canNotifyMembers = this.canNotifyMembers ?: false,
        canAddMember = this.canAddMember ?: false,
        canRemoveMember = this.canRemoveMember ?: false,
    )
