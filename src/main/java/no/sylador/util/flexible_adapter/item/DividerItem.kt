/*
 * A header-type list row that inflates item_divider and binds no data. Every DividerItem compares
 * equal and hashes to 0, so the adapter treats any two instances as the same item.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class DividerItem : AbstractHeaderItem<DividerItem.DividerViewHolder>() {

	/**
	 * Switching off selection, enabling and swiping leaves the row inert to clicks and swipe
	 * gestures.
	 */
	init {
		isSelectable = false
		isEnabled = false
		isSwipeable = false
	}

	class DividerViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = DividerViewHolder(view, adapter)

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: DividerViewHolder?,
		position: Int,
		payloads: MutableList<Any>?
	) {
		// No need to bind data
	}

	override fun getLayoutRes() = R.layout.item_divider

	override fun equals(other: Any?) = other is DividerItem

	override fun hashCode() = 0
}
