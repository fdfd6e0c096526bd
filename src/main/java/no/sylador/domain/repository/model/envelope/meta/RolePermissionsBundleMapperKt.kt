/*
 * Maps remote role permissions into the domain bundle and treats any missing flag as false, so
 * absent data reads as not permitted.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteRolePermissionsBundle

fun RemoteRolePermissionsBundle.toRolePermissionsBundle(): RolePermissionsBundle =
    RolePermissionsBundle(
        canInviteMembers = canInviteMembers ?: false,
        canViewInvitations = canViewInvitations ?: false
    )
