/*
 * Hands the invitation screen the target project's id and the users who are already invited.
 */
package no.sylador.presentation.project_members_invitation

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.model.SimpleUser

data class ProjectMembersInvitationBundle(
    override var projectId: String,
    val invitedUsers: List<SimpleUser>
) : ProjectIdBundle()
