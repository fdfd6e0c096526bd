/*
 * A header-type row that inflates item_spacer to add blank space and binds nothing. Selection,
 * enabling and swiping are all turned off. Equality depends only on the type, and the hash is 0,
 * so the adapter treats every SpacerItem as the same item.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class SpacerItem : AbstractHeaderItem<SpacerItem.SpacerViewHolder>() {

	init {
		isSelectable = false
		isEnabled = false
		isSwipeable = false
	}

	class SpacerViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = SpacerViewHolder(view, adapter)

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: SpacerViewHolder?,
		position: Int,
		payloads: MutableList<Any>?
	) { // No need to bind data
	}

	override fun getLayoutRes() = R.layout.item_spacer

	override fun equals(other: Any?) = other is SpacerItem

	override fun hashCode() = 0
}
