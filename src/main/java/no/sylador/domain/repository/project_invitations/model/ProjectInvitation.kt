/*
 * Domain model of a project invitation that carries only an optional id.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.repository.model.BaseModel

class ProjectInvitation(
    val id: String? = null,
) : BaseModel()
