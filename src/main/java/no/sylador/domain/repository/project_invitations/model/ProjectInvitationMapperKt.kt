/*
 * Maps a remote invitation into the domain model and carries over only its id.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteProjectInvitation

fun RemoteProjectInvitation.toProjectInvitation(): ProjectInvitation = ProjectInvitation(id = id)
