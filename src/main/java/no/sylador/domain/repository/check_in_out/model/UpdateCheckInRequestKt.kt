package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteUpdateCheckInRequest

/**
 * A null end date stays null; the comment is sent unchanged.
 */
fun UpdateCheckInRequest.toRemoteUpdateCheckInRequest() = RemoteUpdateCheckInRequest(
    // The end date is sent three seconds earlier than the local one.
    endDate = this.endDate?.minusSeconds(3),
    comment = this.comment
)
