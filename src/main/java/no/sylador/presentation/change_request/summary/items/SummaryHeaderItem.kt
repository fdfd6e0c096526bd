/*
 * Section header for the summary list that wraps a SummaryHeaderItemModel and binds its title into
 * the heading layout. Its view holder extends ExpandableViewHolder. Equality and hash come from
 * the model alone, so the adapter treats two headers with equal titles as the same item.
 */
package no.sylador.presentation.change_request.summary.items

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import eu.davidea.viewholders.ExpandableViewHolder

import no.sylador.R

class SummaryHeaderItem(
        private val model: SummaryHeaderItemModel
) : AbstractHeaderItem<SummaryHeaderItem.SummaryHeaderViewHolder>(), IHolder<SummaryHeaderItemModel> {

    init {
        isSelectable = false
        isEnabled = true
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SummaryHeaderViewHolder {
        return SummaryHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: SummaryHeaderViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // A null title leaves the heading text empty.
        holder.headerTitleTextView.text = model.title
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_change_request_summary_heading
    }

    class SummaryHeaderViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {
        val headerTitleTextView: TextView = itemView.findViewById<AppCompatTextView>(R.id.header_title_text_view)
    }

    override fun getModel(): SummaryHeaderItemModel {
        return model
    }

    /**
     * Only the model is compared, so the view holder and adapter position play no part. hashCode
     * below uses the same model, so lookups in hashed collections agree with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is SummaryHeaderItem &&
                model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
