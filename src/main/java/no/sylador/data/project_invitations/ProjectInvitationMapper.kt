/*
 * Unwraps a remote invitation envelope into the domain invitation, as an RxJava Function meant to
 * be passed to map on a response stream.
 */
package no.sylador.data.project_invitations

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteProjectInvite
import no.sylador.domain.repository.project_invitations.model.ProjectInvitation
import no.sylador.domain.repository.project_invitations.model.toProjectInvite

object ProjectInvitationMapper : Function<Envelope<RemoteProjectInvite, RemoteEmptyMeta>, ProjectInvitation?> {
    /**
     * The remote invite is first converted whole with toProjectInvite and only its invitation is
     * kept; a missing data field yields null instead of an error.
     */
    override fun apply(remoteValue: Envelope<RemoteProjectInvite, RemoteEmptyMeta>): ProjectInvitation? =
        remoteValue.data
            ?.toProjectInvite()
            ?.invitation
}
