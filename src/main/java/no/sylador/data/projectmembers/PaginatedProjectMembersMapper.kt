/*
 * Turns a paginated remote member envelope into a domain envelope with pagination meta and local
 * members; the repository's resource-member query maps its response through it.
 */
package no.sylador.data.projectmembers

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope as RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteProjectMember
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.domain.repository.project_members.model.toLocal

object PaginatedProjectMembersMapper :
    Function<RemoteEnvelope<List<RemoteProjectMember>, RemotePaginationMeta>, Envelope<List<ProjectMember>, PaginationMeta>> {
    override fun apply(remoteValue: RemoteEnvelope<List<RemoteProjectMember>, RemotePaginationMeta>):
        Envelope<List<ProjectMember>, PaginationMeta> {

        // Meta and data are converted independently, so if the remote envelope omits either one,
        // that part is null in the result while the other is still filled.
        val meta = remoteValue.meta?.toPaginationMeta()
        val projectMembers = remoteValue.data?.map(RemoteProjectMember::toLocal)

        // The domain Envelope constructor takes meta first and data second.
        return Envelope(meta, projectMembers)
    }
}
