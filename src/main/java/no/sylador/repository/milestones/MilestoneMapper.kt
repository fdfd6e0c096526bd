/*
 * Converts a remote milestone envelope into the local envelope type, carrying both meta and data
 * across.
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

object MilestoneMapper :
    Function<Envelope<RemoteMilestone, RemoteEmptyMeta>, LocalEnvelope<Milestone, EmptyMeta>> {

    /**
     * Meta and data are converted independently, each through toEmptyMeta or toLocal only when
     * present, and a missing part stays null in the result rather than failing.
     */
    override fun apply(it: Envelope<RemoteMilestone, RemoteEmptyMeta>): LocalEnvelope<Milestone, EmptyMeta> =
        LocalEnvelope(
            it.meta?.let(::toEmptyMeta),
            it.data?.toLocal()
        )
}
