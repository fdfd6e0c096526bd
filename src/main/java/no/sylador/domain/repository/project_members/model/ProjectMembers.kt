package no.sylador.domain.repository.project_members.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.envelope.meta.RolePermissionsBundle

/**
 * This will hold the list of [ProjectMember], the [RolePermissionsBundle] and
 * the isBillable & isSpectator flags of a project.
 * @property members the members of the project.
 * @property rolePermissionsBundle the permissions specially unique from role to role.
 */
data class ProjectMembers(
        var projectId: String? = null,
        var members: List<ProjectMember>? = null,
        var rolePermissionsBundle: RolePermissionsBundle? = null,
        var isBillable: Boolean? = null,
        var isSpectator: Boolean? = null
) : BaseModel()
