/*
 * Converts a remote milestone to the local Milestone. A null or unrecognised status becomes
 * UNKNOWN, null nested parts stay null, and images keep their order.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestone
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteMilestone.toLocal() = Milestone(
        id = id,
        name = name,
        status = status.toLocal(),
        message = message,
        completedBy = completedBy?.toLocalSimpleUser(),
        completedAt = completedAt,
        images = images?.map { it.toFileImage() },
        permissionsBundle = permissionsBundle?.toLocal()
)
