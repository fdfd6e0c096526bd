/*
 * Shows one category as a checkbox row in a FlexibleAdapter list and writes the user's tick
 * straight back into the model it wraps. The adapter creates the inner ViewHolder and then calls
 * bindViewHolder, which hands the model to the holder. The holder's listener changes
 * model.selected, so the model itself carries the selection. Items compare and hash by category
 * name alone.
 */
package no.sylador.presentation.project_issues.issues.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import com.github.ajalt.timberkt.Timber
import no.sylador.R

class CategoryCheckboxFilterItem(categoryCheckboxFilterItemModel: CategoryCheckboxFilterItemModel) : AbstractFlexibleItem<CategoryCheckboxFilterItem.ViewHolder>(), IHolder<CategoryCheckboxFilterItemModel> {

    private val model = categoryCheckboxFilterItemModel

    // Get Layout file
    override fun getLayoutRes(): Int {
        return R.layout.recycler_holder_filter_category_checkbox
    }

    override fun getModel(): CategoryCheckboxFilterItemModel {
        return model
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {

        holder.bindCategoryModel(model)

    }

    inner class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) : FlexibleViewHolder(view, adapter) {
        private val checkBox: CheckBox = view.findViewById(R.id.recycler_holder_filter_category_checkbox)

        fun bindCategoryModel(model: CategoryCheckboxFilterItemModel) {
            // Detach the listener first, because setting isChecked on a recycled checkbox would
            // otherwise fire the previous binding's listener and overwrite the selected flag of
            // the model bound there before.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = model.selected
            checkBox.text = model.categoryName

            checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->

                Timber.d { "model name ${model.categoryName}" }

                // The model captured at bind time is the one updated, so the choice survives
                // scrolling and rebinding.
                model.selected = isChecked
            }


        }

    }

    /**
     * Two items with the same categoryName are equal even when their ids or selected states
     * differ, and hashCode uses the same name to match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CategoryCheckboxFilterItem) {
            other.model.categoryName == model.categoryName
        } else false
    }

    override fun hashCode(): Int {
        return model.categoryName.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }


}
