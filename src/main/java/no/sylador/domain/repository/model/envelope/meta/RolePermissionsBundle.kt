/*
 * Invitation permissions where both flags default to false, so omitted values read as false, not
 * null.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class RolePermissionsBundle constructor(
    val canInviteMembers: Boolean = false,
    val canViewInvitations: Boolean = false
): BaseModel()
