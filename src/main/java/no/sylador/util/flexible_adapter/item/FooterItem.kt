/*
 * A header-type row that inflates item_footer and binds no data. Selection and enabled state are
 * switched off, but swiping keeps its default. Every FooterItem is equal to every other and hashes
 * to 0, so the adapter treats all instances as one item.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class FooterItem : AbstractHeaderItem<FooterItem.FooterViewHolder>() {

	init {
		isSelectable = false
		isEnabled = false
	}

	class FooterViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = FooterViewHolder(view, adapter)

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: FooterViewHolder,
		position: Int,
		payloads: MutableList<Any>?
	) {
		// No need to bind data
	}

	override fun getLayoutRes() = R.layout.item_footer

	override fun equals(other: Any?) = other is FooterItem

	override fun hashCode() = 0
}
