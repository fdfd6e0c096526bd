/*
 * Local model of a project member with their roles, latest check-in and check-in permissions; only
 * isGuest cannot be null.
 */
package no.sylador.domain.repository.check_in_out.model

import java.util.UUID
import no.sylador.domain.repository.model.Role

data class ProjectMemberCheckIn(
    val id: UUID?,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val archived: String?,
    val companyName: String?,
    val occupation: String?,
    val isGuest: Boolean,
    val roles: List<Role>?,
    val latestCheckin: SimpleCheckIn?,
    val permissionsBundle: ProjectMemberCheckinPermissionBundle?
)
