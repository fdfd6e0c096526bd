/*
 * Builds a FlexibleAdapter list row that shows one checklist status as a checkbox. The adapter
 * creates a FilterViewHolder from recycler_holder_filter_category, then bindViewHolder copies the
 * model's name and selected flag into the checkbox. Toggling the box writes back into that same
 * model object, so whoever holds the models reads the current selection from them directly, with
 * no adapter callback.
 */
package no.sylador.presentation.project_checklists.checklist_items

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import timber.log.Timber
import no.sylador.R

class ChecklistStatusFilterItem(private val checklistStatusFilterItemModel: ChecklistStatusFilterItemModel) : AbstractFlexibleItem<ChecklistStatusFilterItem.FilterViewHolder>(), IHolder<ChecklistStatusFilterItemModel> {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: FilterViewHolder, position: Int, payloads: MutableList<Any?>?) {
        holder.bind(getModel())
    }

    /**
     * Two items are equal when their models share a categoryName, whatever their categoryId or
     * selection; hashCode uses the same key so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChecklistStatusFilterItem && other.getModel().categoryName == this.getModel().categoryName
    }

    override fun hashCode(): Int {
        return this.getModel().categoryName.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): FilterViewHolder {
        return FilterViewHolder(view, adapter)
    }

    override fun getModel(): ChecklistStatusFilterItemModel = checklistStatusFilterItemModel

    override fun getLayoutRes(): Int = R.layout.recycler_holder_filter_category

    inner class FilterViewHolder(private val view: View,
                                 adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val checkBox: CheckBox = view.findViewById(R.id.recycler_holder_filter_category_checkbox)

        fun bind(model: ChecklistStatusFilterItemModel) {
            // Detaching the listener first stops the isChecked assignment below from firing a
            // listener left by an earlier bind of this recycled holder, which would overwrite
            // another model's selected flag.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked =model.selected
            checkBox.text = model.categoryName

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                // Logs only when a log sink is installed
                if (Timber.treeCount() > 0) {
                    Timber.e("model name ${model.categoryName}")
                }

                model.selected = isChecked
            }
        }
    }
}
