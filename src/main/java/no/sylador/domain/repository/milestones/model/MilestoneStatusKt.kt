/*
 * Turns statuses into display text and maps remote statuses to local ones.
 */
package no.sylador.domain.repository.milestones.model

import android.content.Context
import no.sylador.R
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneStatus

fun MilestoneStatus.localize(context: Context): String {
    // The when has no else branch, so a new status constant will not compile until it is given a
    // string here.
    return when (this) {
        MilestoneStatus.COMPLETE -> context.getString(R.string.milestone_status_complete)
        MilestoneStatus.IGNORED -> context.getString(R.string.milestone_status_ignored)
        MilestoneStatus.INCOMPLETE -> context.getString(R.string.milestone_status_incomplete)
        MilestoneStatus.UNKNOWN -> context.getString(R.string.milestone_status_unknown)
    }
}

/**
 * Maps by explicit constant rather than by name. A null receiver, RemoteMilestoneStatus.UNKNOWN
 * and any other unlisted value all yield UNKNOWN.
 */
fun RemoteMilestoneStatus?.toLocal(): MilestoneStatus {
    return when (this) {
        RemoteMilestoneStatus.INCOMPLETE -> MilestoneStatus.INCOMPLETE
        RemoteMilestoneStatus.COMPLETE -> MilestoneStatus.COMPLETE
        RemoteMilestoneStatus.IGNORED -> MilestoneStatus.IGNORED
        else -> MilestoneStatus.UNKNOWN
    }
}
