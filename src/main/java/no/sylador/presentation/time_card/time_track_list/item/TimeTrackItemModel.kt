/*
 * Plain data for one time-track row; TimeTrackItem matches rows by id, and the holder shows the
 * delete button from canRemove.
 */
package no.sylador.presentation.time_card.time_track_list.item

data class TimeTrackItemModel(
        val id: String?,
        val time: Double,
        val responsible: String?,
        val comment: String?,
        val timestamp: String?,
        val isOvertime: Boolean,
        val overtimeReason: String?,
        val overtimeReasonId: String?,
        val canRemove: Boolean,
        val canEdit: Boolean
)
