/*
 * Carries one available role to the list item that shows it.
 */
package no.sylador.presentation.project_members_roles

import no.sylador.domain.repository.project_invitations.model.AvailableRole

data class ProjectMemberAvailableRoleItemModel(val availableRole: AvailableRole)
