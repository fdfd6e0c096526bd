/*
 * Wraps an optional invitation as the domain form of an invite.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.repository.model.BaseModel

class ProjectInvite(
    val invitation: ProjectInvitation? = null,
) : BaseModel()
