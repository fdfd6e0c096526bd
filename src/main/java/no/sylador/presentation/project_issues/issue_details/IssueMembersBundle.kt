/*
 * Carries MVP bundle state for a screen: a members list, an initial members list (both nullable)
 * and a view mode.
 */
package no.sylador.presentation.project_issues.issue_details

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

data class IssueMembersBundle(
    val members: List<ProjectMemberItemModel>?,
    val viewMode: ViewMode,
    val initialMembers: List<ProjectMemberItemModel>?
) : MvpBundle()
