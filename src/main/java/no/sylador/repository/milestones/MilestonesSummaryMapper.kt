/*
 * Builds a project's milestone summary from the list of remote simple milestones.
 */
package no.sylador.repository.milestones

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneStatus
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteSimpleMilestone
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.milestones.model.Milestones
import no.sylador.domain.repository.milestones.model.toLocal

object MilestonesSummaryMapper : Function<Envelope<List<RemoteSimpleMilestone>, RemoteEmptyMeta>, Milestones> {
    /**
     * The active count is the list size minus the IGNORED items, so 5 milestones with 2 COMPLETE
     * and 1 IGNORED give complete 2 and active 4. Null data gives 0, 0 and a null list.
     */
    override fun apply(envelope: Envelope<List<RemoteSimpleMilestone>, RemoteEmptyMeta>) =
        Milestones(
            completeMilestones = envelope.data?.count { it.status == RemoteMilestoneStatus.COMPLETE } ?: 0,
            activeMilestones = (envelope.data?.size
                ?: 0) - (envelope.data?.count { it.status == RemoteMilestoneStatus.IGNORED } ?: 0),
            simpleMilestones = envelope.data?.map { it.toLocal() }
        )
}
