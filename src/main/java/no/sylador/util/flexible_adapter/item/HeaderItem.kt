/*
 * Wraps a HeaderItemModel as a section header row in a FlexibleAdapter list and exposes the model
 * through IHolder. The model's isHeaderVisible flag is applied at two points: at construction it
 * marks the item hidden, and at bind time it shows or removes the title view. Equality and hash
 * delegate to the model, so two headers match only when their models do, and that includes the
 * model's default random id.
 */
package no.sylador.util.flexible_adapter.item

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone

class HeaderItem(private val model: HeaderItemModel) : AbstractHeaderItem<HeaderItem.HeaderViewHolder>(), IHolder<HeaderItemModel>, IHeader<HeaderItem.HeaderViewHolder> {

	init {
		isSelectable = false
		isSwipeable = false
		isDraggable = false
		isEnabled = false
		// This is fixed at construction; because the model's fields are vals, changing visibility
		// means building a new item.
		isHidden = !model.isHeaderVisible
	}
	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = HeaderViewHolder(view, adapter)

	override fun getModel() = model

	override fun getLayoutRes() = R.layout.item_header

	override fun equals(other: Any?) = other is HeaderItem && model == other.model

	override fun hashCode() = model.hashCode()

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
		holder: HeaderViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// A null title leaves the text view empty.
		holder.titleView.text = model.title
		holder.titleView.visibleOrGone(model.isHeaderVisible)
	}

	class HeaderViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
		FlexibleViewHolder(view, adapter, true) {
		val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.header_title_text_view)
		val rootView: ConstraintLayout = view.findViewById(R.id.issue_header_container)
	}
}
