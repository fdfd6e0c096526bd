/*
 * Converts a remote envelope of available roles into a list of domain roles, as an RxJava Function
 * that can be handed straight to map on a stream.
 */
package no.sylador.data.project_invitations

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteAvailableRole
import no.sylador.domain.repository.project_invitations.model.AvailableRole
import no.sylador.domain.repository.project_invitations.model.toAvailableRole

object AvailableRolesMapper : Function<Envelope<List<RemoteAvailableRole>, RemoteEmptyMeta>, List<AvailableRole>?> {
    /**
     * Each remote role goes through toAvailableRole; when the envelope has no data the result is
     * null rather than an empty list.
     */
    override fun apply(remoteValue: Envelope<List<RemoteAvailableRole>, RemoteEmptyMeta>): List<AvailableRole>? =
        remoteValue.data?.map { it.toAvailableRole() }
}
