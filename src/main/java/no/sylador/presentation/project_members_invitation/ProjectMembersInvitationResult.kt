/*
 * Bundles an invitation's email and name, each possibly null, with its Role and ProjectInvitation
 * as an MvpBundle.
 */
package no.sylador.presentation.project_members_invitation

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.model.Role
import no.sylador.domain.repository.project_invitations.model.ProjectInvitation

data class ProjectMembersInvitationResult(
    val email: String?,
    val role: Role,
    val projectInvitation: ProjectInvitation,
    val name: String?
) : MvpBundle()
