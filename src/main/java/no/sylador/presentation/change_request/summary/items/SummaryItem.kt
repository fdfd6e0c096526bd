/*
 * One row of the summary list, showing the model's left and right texts and belonging to a
 * SummaryHeaderItem section. bindViewHolder fills the holder's two text views and styles the row
 * from lastElement. A row flagged lastElement is drawn in bold with its bottom line hidden; other
 * rows use normal weight with the line shown. Equality and hash depend only on the model.
 */
package no.sylador.presentation.change_request.summary.items

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flexibleadapter.items.ISectionable

import eu.davidea.viewholders.FlexibleViewHolder

import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible

class SummaryItem(
        private val model: SummaryChangeItemModel,
        private var header: SummaryHeaderItem
) :
        AbstractFlexibleItem<SummaryItem.SummaryChangeViewHolder>(),
        IHolder<SummaryChangeItemModel>, ISectionable<SummaryItem.SummaryChangeViewHolder, SummaryHeaderItem> {

    override fun getModel(): SummaryChangeItemModel {
        return model
    }

    /**
     * This does not return null here, since the header is a required constructor argument and
     * setHeader only takes a non-null value.
     */
    override fun getHeader(): SummaryHeaderItem? {
        return header
    }

    override fun setHeader(header: SummaryHeaderItem) {
        this.header = header
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SummaryChangeViewHolder {
        return SummaryChangeViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: SummaryChangeViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        holder.apply {
            rightTextView.text = model.rightText
            leftTextView.text = model.leftText

            // Both branches set the typeface and the divider visibility because view holders are
            // recycled. Without this, a holder last used for a bold final row would keep its bold
            // text and hidden line when rebound to an ordinary row.
            if (model.lastElement) {
                val typeface = Typeface.create("sans-serif", Typeface.BOLD)
                holder.rightTextView.typeface = typeface
                holder.leftTextView.typeface = typeface
                holder.bottomLine.gone()
            } else {
                val typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                holder.rightTextView.typeface = typeface
                holder.leftTextView.typeface = typeface
                holder.bottomLine.visible()
            }

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_change_request_summary_item
    }

    class SummaryChangeViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val rightTextView: TextView = itemView.findViewById<AppCompatTextView>(R.id.right_text_view)
        val leftTextView: TextView = itemView.findViewById<AppCompatTextView>(R.id.left_text_view)
        val bottomLine: View = itemView.findViewById<View>(R.id.bottom_line)
    }

    /**
     * SummaryChangeItemModel gets a random id by default, so two rows with the same texts are
     * unequal unless they share an id. The header is not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is SummaryItem &&
                model == other.model

    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
