/*
 * Converts a remote check-in to SimpleCheckIn, copying dates and comment unchanged and mapping the
 * user only when present, else null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteSimpleCheckIn
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteSimpleCheckIn.toLocal() = SimpleCheckIn(
    id = this.id,
    isActive = this.isActive,
    startDate = this.startDate,
    endDate = this.endDate,
    comment = this.comment,
    user = this.user?.toLocalSimpleUser()
)
