package no.sylador.domain.repository.project_members.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.Role

/**
 * Project member is a local wrapper of a [RemoteProjectMember] dto.
 */
class ProjectMember(
        val id: String? = null,
        val username: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val roles: List<Role>? = null,
        val disabled: Boolean? = null,
        val phone: String? = null,
        val companyName: String? = null,
        val occupation: String? = null,
        val isInIssue: Boolean? = null,
        val permissionsBundle: MemberForResourcePermissionsBundle? = null
) : BaseModel()
