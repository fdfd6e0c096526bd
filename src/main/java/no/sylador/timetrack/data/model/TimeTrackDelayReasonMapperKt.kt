/*
 * Converts a remote delay reason and replaces a null id or text with an empty string.
 */
package no.sylador.timetrack.data.model

import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrackDelayReason

fun RemoteTimeTrackDelayReason.toLocal(): TimeTrackDelayReason = TimeTrackDelayReason(
    id.orEmpty(),
    text.orEmpty()
)
