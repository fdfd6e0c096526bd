/*
 * A single list row that shows a loading spinner, a status message, or nothing, depending on the
 * mutable status field. Callers either set status directly or pass a ProgressItemStatus as a
 * notify payload; bindViewHolder first updates status from that payload, then sets both views for
 * the resulting state. Every StatefulItem is equal to every other, so the adapter treats any
 * instance as the same row.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible

class StatefulItem : AbstractHeaderItem<StatefulItem.StatefulViewHolder>() {

	/**
	 * NO_RESULTS and END_OF_CONVERSATION are reachable only by setting status directly; the
	 * payload branch never selects them.
	 */
	enum class ProgressItemStatus { MORE_TO_LOAD, NO_RESULTS, NO_MORE_LOAD, ON_ERROR, HIDE, END_OF_CONVERSATION }

	init {
		isSelectable = false
		isEnabled = false
		isSwipeable = false
	}

	/**
	 * Starts at MORE_TO_LOAD, so a fresh row shows the spinner.
	 */
	var status = ProgressItemStatus.MORE_TO_LOAD

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = StatefulViewHolder(view, adapter)

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: StatefulViewHolder,
		position: Int,
		payloads: MutableList<Any>?
	) {
		val context = holder.itemView.context

		// Payloads are checked in a fixed priority: a list holding both NO_MORE_LOAD and ON_ERROR
		// yields NO_MORE_LOAD. A null, empty or unrelated payload list leaves status as it was, so
		// a full rebind redraws the last state.
		payloads?.let {
			if (it.contains(ProgressItemStatus.NO_MORE_LOAD)) {
				status = ProgressItemStatus.NO_MORE_LOAD
			} else if (it.contains(ProgressItemStatus.ON_ERROR)) {
				status = ProgressItemStatus.ON_ERROR
			} else if (it.contains(ProgressItemStatus.HIDE)) {
				status = ProgressItemStatus.HIDE
			} else if (it.contains(ProgressItemStatus.MORE_TO_LOAD)) {
				status = ProgressItemStatus.MORE_TO_LOAD
			}
		}

		// Each branch sets the visibility of both views, so a recycled holder keeps no visibility
		// from an earlier state.
		when (status) {
			ProgressItemStatus.NO_RESULTS -> {

				holder.loaderView.gone()

				holder.messageView.visible()
				holder.messageView.text = context.getString(R.string.issues_fragment_list_item_empty)
			}
			ProgressItemStatus.NO_MORE_LOAD -> {

				holder.loaderView.gone()

				holder.messageView.visible()
				holder.messageView.text = context.getString(R.string.issues_fragment_list_item_none_left)
			}
			ProgressItemStatus.ON_ERROR -> {

				holder.loaderView.gone()

				holder.messageView.visible()
				holder.messageView.text = context.getString(R.string.error_something_went_wrong)
			}
			ProgressItemStatus.MORE_TO_LOAD -> {

				holder.loaderView.visible()
				holder.messageView.gone()
			}
			ProgressItemStatus.HIDE -> {

				holder.loaderView.gone()
				holder.messageView.gone()
			}
			ProgressItemStatus.END_OF_CONVERSATION -> {

				holder.loaderView.gone()

				holder.messageView.visible()
				holder.messageView.text = context.getString(R.string.comments_fragment_list_item_none_left)
			}
		}
	}

	override fun getLayoutRes() = R.layout.item_progress_2

	override fun equals(other: Any?) = other is StatefulItem

	override fun hashCode() = 0

	class StatefulViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {
		val messageView: TextView = view.findViewById<AppCompatTextView>(R.id.progress_item_message)
		val loaderView: ProgressBar = view.findViewById(R.id.progress_item_loader)
	}
}
