/*
 * Maps a create request to its remote form, passing fields positionally and moving both dates
 * three seconds earlier (12:00:05 becomes 12:00:02).
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCreateCheckInRequest

internal fun CreateCheckInRequest.toRemoteCreateCheckInRequest(): RemoteCreateCheckInRequest = RemoteCreateCheckInRequest(
    startDate?.minusSeconds(3),
    userId,
    previousCheckinEndDate?.minusSeconds(3),
    previousCheckinCheckoutComment,
    guestId,
    lat,
    lng,
    accuracy
)
