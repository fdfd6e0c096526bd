/*
 * Drops the pagination meta of a remote member envelope and keeps only the members converted to
 * local form, for callers that need a plain list.
 */
package no.sylador.data.projectmembers

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope as RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteProjectMember
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.domain.repository.project_members.model.toLocal

object ProjectMembersListMapper :
    Function<RemoteEnvelope<List<RemoteProjectMember>, RemotePaginationMeta>, List<ProjectMember>?> {
    override fun apply(remoteValue: RemoteEnvelope<List<RemoteProjectMember>, RemotePaginationMeta>):
        List<ProjectMember>? {

        // Returns null when the response carries no data.
        return remoteValue.data?.map(RemoteProjectMember::toLocal)
    }
}
