/*
 * Maps a remote entry to a local one and converts the nested creator, delay reason and permissions
 * only when present.
 */
package no.sylador.timetrack.data.model

import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrack

fun RemoteTimeTrack.toLocal(): TimeTrack = TimeTrack(
    comment, createdAt, creator?.toLocal(), delayReason?.toLocal(), id, isOvertime, permissionBundle?.toLocal(), time
)
