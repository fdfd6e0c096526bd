/*
 * Converts a remote summary to SimpleMilestone the same way Milestone's mapper does, so its status
 * is never null despite the nullable type.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteSimpleMilestone
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteSimpleMilestone.toLocal() = SimpleMilestone(
        id = id,
        name = name,
        status = status.toLocal(),
        message = message,
        completedBy = completedBy?.toLocalSimpleUser(),
        completedAt = completedAt
)
