/*
 * Converts a remote user check-in to UserCheckIn; fields copy unchanged, and the project is mapped
 * through the imported toLocal only when non-null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteUserCheckIn
import no.sylador.domain.data.remote.endpoint.checkIns.model.toLocal

fun RemoteUserCheckIn.toUserCheckIn() = UserCheckIn(
    id = this.id,
    isActive = this.isActive,
    startDate = this.startDate,
    endDate = this.endDate,
    comment = this.comment,
    project = this.project?.toLocal()
)
