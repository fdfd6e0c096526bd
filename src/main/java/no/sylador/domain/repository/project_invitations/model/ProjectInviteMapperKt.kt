/*
 * Maps a remote invite into the domain model, and a missing invitation stays null instead of
 * taking a default.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteProjectInvite

fun RemoteProjectInvite.toProjectInvite(): ProjectInvite =
    ProjectInvite(invitation = this.invitation?.toProjectInvitation())
