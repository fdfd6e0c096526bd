/*
 * A plain flexible item, not a header, that inflates item_empty and binds nothing. Selection and
 * enabled state are switched off through the setters in init; swiping is left at its default.
 * Equality depends only on the type, and the hash is always 0, so the adapter sees every EmptyItem
 * as one and the same item.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class EmptyItem : AbstractFlexibleItem<EmptyItem.EmptyViewHolder>() {

	init {
		setSelectable(false)
		setEnabled(false)
	}

	class EmptyViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
		FlexibleViewHolder(view, adapter)

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): EmptyViewHolder =
		EmptyViewHolder(view, adapter)

	override fun getLayoutRes(): Int = R.layout.item_empty

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: EmptyViewHolder,
		position: Int,
		payloads: MutableList<Any>?
	) {
		// No need to bind data
	}

	override fun equals(other: Any?) = other is EmptyItem

	override fun hashCode() = 0
}
