/*
 * Converts the remote envelope returned by a milestone update into the local envelope type, using
 * the same conversion as MilestoneMapper.
 */
package no.sylador.repository.milestones

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestone
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.milestones.model.Milestone
import no.sylador.domain.repository.milestones.model.toLocal
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.toEmptyMeta
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope

object UpdatedMilestoneMapper :
    Function<Envelope<RemoteMilestone, RemoteEmptyMeta>, LocalEnvelope<Milestone, EmptyMeta>> {

    /**
     * Meta passes through toEmptyMeta and data through toLocal, each only when present. A missing
     * part becomes null, which the repository's later data!! turns into a failure.
     */
    override fun apply(it: Envelope<RemoteMilestone, RemoteEmptyMeta>): LocalEnvelope<Milestone, EmptyMeta> =
        LocalEnvelope(
            it.meta?.let(::toEmptyMeta),
            it.data?.toLocal()
        )
}
