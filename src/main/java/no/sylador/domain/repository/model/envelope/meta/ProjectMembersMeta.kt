/*
 * Meta for project member lists, with roles, billing and spectator flags and invite permissions,
 * where every field may be null.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.Role

data class ProjectMembersMeta(
    val pagination: Pagination?,
    val roles: List<Role>?,
    val isBillable: Boolean?,
    val isSpectator: Boolean?,
    val permissionsBundle: RolePermissionsBundle?
) : BaseMeta()
