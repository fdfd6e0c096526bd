/*
 * Converts a remote envelope carrying project-members meta into the domain envelope, converting
 * meta and each member separately; the repository's paged project-member query maps through it
 * before the result is cached.
 */
package no.sylador.data.projectmembers

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope as RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMembersMeta
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteProjectMember
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersMeta
import no.sylador.domain.repository.model.envelope.meta.toProjectMembersMeta
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.domain.repository.project_members.model.toLocal

object ProjectMembersMapper :
    Function<RemoteEnvelope<List<RemoteProjectMember>, RemoteProjectMembersMeta>, Envelope<List<ProjectMember>, ProjectMembersMeta>> {
    override fun apply(remoteValue: RemoteEnvelope<List<RemoteProjectMember>, RemoteProjectMembersMeta>):
        Envelope<List<ProjectMember>, ProjectMembersMeta> {

        // Either part stays null when the remote side omits it, so a response without meta still
        // yields its members.
        val meta = remoteValue.meta?.toProjectMembersMeta()
        val projectMembers = remoteValue.data?.map(RemoteProjectMember::toLocal)

        // The domain Envelope constructor takes meta first and data second.
        return Envelope(meta, projectMembers)
    }
}
