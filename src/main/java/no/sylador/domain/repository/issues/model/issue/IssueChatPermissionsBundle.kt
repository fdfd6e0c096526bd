/*
 * Holds the flags that gate actions in an issue chat. Every flag defaults to false, so a bundle
 * built with no arguments permits nothing.
 */
package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.repository.model.BaseModel

data class IssueChatPermissionsBundle(
    val canViewInput: Boolean = false,
    val canViewIssueResolvedInfo: Boolean = false,
    val canAddChangeRequest: Boolean = false,
    val canResolveIssue: Boolean = false,
    val canReopenIssue: Boolean = false,
    val canAddTask: Boolean = false,
    val canEditIssueCategory: Boolean = false,
    val canNotifyMembers: Boolean = false,
    val canAddMember: Boolean = false,
    val canRemoveMember: Boolean = false
) : BaseModel()
