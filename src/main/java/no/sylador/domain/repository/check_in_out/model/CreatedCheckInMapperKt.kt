/*
 * Converts a remote created check-in by mapping each nested check-in, leaving missing ones null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCreatedCheckIn

internal fun RemoteCreatedCheckIn.toCreatedCheckIn(): CreatedCheckIn = CreatedCheckIn(
    createdCheckIn?.toUserCheckIn(),
    finishedCheckIn?.toUserCheckIn()
)
