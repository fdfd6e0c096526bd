/*
 * Local edit and remove permissions for one time-track entry; either may be null.
 */
package no.sylador.timetrack.data.model

data class TimeTrackPermissionBundle(
    val canEdit: Boolean?,
    val canRemove: Boolean?
)
