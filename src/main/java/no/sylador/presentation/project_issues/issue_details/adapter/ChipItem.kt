/*
 * Renders one named chip in a FlexibleAdapter list. The item holds a ChipItemModel and inflates
 * the chip layout, and its view holder binds the model's name into the chip's text view. Items
 * compare and hash by name only, so the adapter treats two chips with the same name as the same
 * item.
 */
package no.sylador.presentation.project_issues.issue_details.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class ChipItem(private val model: ChipItemModel): AbstractFlexibleItem<ChipItem.ChipViewHolder>(), IHolder<ChipItemModel> {

    override fun getModel(): ChipItemModel {
        return model
    }

    /**
     * Equality uses only the name, so a ChipItem built from ChipItemModel("a") equals any other
     * built from the name "a"; hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChipItem && model.name == other.model.name
    }

    override fun hashCode(): Int {
        return model.name.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_category_chip
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ChipViewHolder {
        return ChipViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ChipViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind rewrites the full name.
        holder.categoryChipName.text = model.name
    }

    inner class ChipViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) : FlexibleViewHolder(view, adapter) {
        val categoryChipName: TextView = view.findViewById<AppCompatTextView>(R.id.category_chip_name)
    }

}
