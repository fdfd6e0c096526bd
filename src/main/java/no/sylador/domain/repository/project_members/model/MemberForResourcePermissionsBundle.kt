package no.sylador.domain.repository.project_members.model

import no.sylador.domain.repository.model.BaseModel

/**
 * The permissions a project member has on a resource.
 */
class MemberForResourcePermissionsBundle(var canAssign: Boolean = false) : BaseModel()
