/*
 * Returned to the caller under the result key: email, chosen role and optional name.
 */
package no.sylador.presentation.project_members_roles

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.project_invitations.model.AvailableRole

data class ProjectMembersRolesResult(val email: String, val availableRole: AvailableRole, val name: String?) : MvpBundle()
