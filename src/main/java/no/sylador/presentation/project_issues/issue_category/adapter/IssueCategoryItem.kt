package no.sylador.presentation.project_issues.issue_category.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Generic RecyclerView item, containing a [CheckBox]
 * @property model of type [CategoryCheckboxItemModel], containing state-info and texts for the item.
 */
class IssueCategoryItem(@get:JvmName("getItemModel") val model: CategoryCheckboxItemModel) : AbstractFlexibleItem<IssueCategoryItem.CategoryCheckboxViewHolder>(),
    IHolder<CategoryCheckboxItemModel> {

    override fun getModel(): CategoryCheckboxItemModel = model

    /**
     * Items compare by category name only, so two categories with the same name but different IDs
     * are equal to the adapter.
     */
    override fun equals(o: Any?): Boolean = if (o is IssueCategoryItem) o.model.categoryName == model.categoryName else false

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): CategoryCheckboxViewHolder {
        return CategoryCheckboxViewHolder(view, adapter)
    }

    /**
     * Hashes the same field that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return model.categoryName.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.recycler_holder_category_checkbox

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: CategoryCheckboxViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.bindModel(model)
    }

    /**
     * A view holder for a category item ([CheckBox] + [AppCompatTextView] + [AppCompatImageView]).
     * @param view the [View] to use for the [FlexibleAdapter] to create a view holder
     * @param adapter the [FlexibleAdapter] used
     */
    class CategoryCheckboxViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>) : FlexibleViewHolder(view, adapter) {

        private val checkBox: CheckBox = view.findViewById(R.id.recycler_holder_category_checkbox_checkbox)
        private val categoryNameView: TextView = view.findViewById<AppCompatTextView>(R.id.recycler_holder_category_checkbox_category_name)
        private val categoryImageView: AppCompatImageView = view.findViewById(R.id.recycler_holder_category_image)

        /**
         * Bind method to bind the values (state/texts) to the UI.
         * @param model the model containing the state and texts.
         */
        fun bindModel(model: CategoryCheckboxItemModel) {
            // Set on every bind because a recycled holder keeps the previous row's checked state.
            checkBox.isChecked = model.selected
            categoryNameView.text = model.categoryName

            // Without an image resource the image view is gone, so it takes no space in the row.
            model.imageRes
                ?.apply {
                    // Alpha ranges from 0 to 255, and 153 / 255 = 0.6.
                    val drawable = ContextCompat.getDrawable(view.context, this)?.apply {
                        // 60 % opacity
                        this.alpha = 153
                    }

                    categoryImageView.setImageDrawable(drawable)
                    categoryImageView.visible()

                }
                ?: categoryImageView.gone()

            // Set again on each bind, so the listener always toggles the model of the row now
            // shown. The selected flag written here is what submitCategories later reads.
            view.setOnClickListener {
                val setCheckedState = !checkBox.isChecked
                checkBox.isChecked = setCheckedState
                model.selected = setCheckedState
            }
        }
    }
}
