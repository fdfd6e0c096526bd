/*
 * Holds one local time-track entry; every field is nullable, and the mapper copies remote values
 * straight in.
 */
package no.sylador.timetrack.data.model

import org.joda.time.DateTime

data class TimeTrack(
    val comment: String?,
    val createdAt: DateTime?,
    val creator: TimeTrackCreator?,
    val delayReason: TimeTrackDelayReason?,
    val id: String?,
    val isOvertime: Boolean?,
    val permissionBundle: TimeTrackPermissionBundle?,
    val time: Double?
)
