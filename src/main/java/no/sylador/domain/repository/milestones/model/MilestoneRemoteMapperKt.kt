/*
 * Turns local status and update values into their remote forms for sending.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneStatus
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneUpdate

/**
 * Matches by constant name, so renaming a local constant makes it map to
 * RemoteMilestoneStatus.UNKNOWN.
 */
fun MilestoneStatus.toRemote(): RemoteMilestoneStatus {
    return RemoteMilestoneStatus.values().firstOrNull {
        it.name == name
    } ?: RemoteMilestoneStatus.UNKNOWN
}

fun MilestoneUpdate.toRemote(): RemoteMilestoneUpdate {
    return RemoteMilestoneUpdate(status = status.toRemote(), message = message)
}
