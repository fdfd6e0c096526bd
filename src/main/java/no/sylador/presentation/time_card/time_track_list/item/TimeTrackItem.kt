/*
 * Shows one time-track entry in a FlexibleAdapter list. TimeTrackItem wraps a TimeTrackItemModel,
 * supplies the layout and creates a TimeTrackViewHolder. On each bind it passes the model to the
 * holder's bindModel, which fills the timestamp, responsible, overtime reason and title text. The
 * delete button is shown only when the entry can be removed.
 */
package no.sylador.presentation.time_card.time_track_list.item

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import no.sylador.R
import no.sylador.core.extensions.toHoursAndMinutes
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class TimeTrackItem(val model: TimeTrackItemModel)
    : AbstractFlexibleItem<TimeTrackItem.TimeTrackViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: TimeTrackViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindModel(model)
    }

    override fun getLayoutRes(): Int = R.layout.time_track_item

    /**
     * Compares only model ids, so an item rebuilt with a new time or comment still counts as the
     * same entry, and two items whose ids are both null also match.
     */
    override fun equals(other: Any?): Boolean = (other is TimeTrackItem) && other.model.id == model.id

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): TimeTrackViewHolder = TimeTrackViewHolder(view, adapter)

    /**
     * The nullable-safe hashCode gives 0 for a null id, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = model.id.hashCode()


    class TimeTrackViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : FlexibleViewHolder(view, adapter, false) {

        // Read once per holder, so each bind only joins them into the title.
        private val hoursShortLabel = view.context.getString(R.string.time_track_hours_short)
        private val minutesShortLabel = view.context.getString(R.string.time_track_minutes_short)

        private val timestampView = view.findViewById<TextView>(R.id.timestamp)

        private val responsibleView = view.findViewById<TextView>(R.id.responsible)

        private val titleView = view.findViewById<TextView>(R.id.time_track_item_title)

        private val overtimeReasonView = view.findViewById<TextView>(R.id.time_track_overtime_reason)

        private val deleteButton = view.findViewById<ImageButton>(R.id.delete_button)


        fun bindModel(model: TimeTrackItemModel) {
            with(model) {

                timestampView.text = timestamp

                responsibleView.text = responsible

                // Both branches set visibility because holders are reused, so a row that showed a
                // reason must hide it again when the next model has none.
                if (overtimeReason != null) {
                    overtimeReasonView.visible()
                    overtimeReasonView.text = overtimeReason
                } else {
                    overtimeReasonView.visibleOrGone(false)
                }

                val (h, m) = time.toHoursAndMinutes()

                // append the comment, if any, after a bullet
                val optional =
                    if (comment != null) {
                        "• $comment"
                    } else {
                        ""
                    }


                // For example, h 2, m 30 and comment "Paint" give 2, the hours label, a space, 30,
                // the minutes label, a space and "• Paint"; with no comment the text ends in that
                // trailing space.
                titleView.text = "$h$hoursShortLabel $m$minutesShortLabel $optional"

                deleteButton.visibleOrGone(canRemove)
            }

            bindClickListeners(deleteButton, view)
        }
    }

}
