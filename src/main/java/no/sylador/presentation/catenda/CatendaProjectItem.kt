/*
 * Wraps a Catenda project model as a FlexibleAdapter list item: the adapter inflates
 * item_catenda_project, asks this item for a CatendaProjectViewHolder, then calls bindViewHolder,
 * which pushes the model into the holder. Item identity comes only from the model id.
 */
package no.sylador.presentation.catenda

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import no.sylador.R
import no.sylador.util.flexible.FlexibleViewHolder

class CatendaProjectItem(
    private val catendaProjectItemModel: CatendaProjectItemModel
) : AbstractFlexibleItem<CatendaProjectItem.CatendaProjectViewHolder>(), IHolder<CatendaProjectItemModel> {

    override fun getModel(): CatendaProjectItemModel = catendaProjectItemModel

    override fun getLayoutRes(): Int = R.layout.item_catenda_project

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): CatendaProjectViewHolder =
        CatendaProjectViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: CatendaProjectViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every rebind, partial or full, redraws the name and re-attaches
        // click handling.
        holder.bindModel(getModel())
    }

    /**
     * Two items with the same model id are equal even when their names differ, and hashCode below
     * uses the same id so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is CatendaProjectItem && getModel().id == other.getModel().id

    override fun hashCode(): Int {
        return getModel().id.hashCode()
    }

    class CatendaProjectViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        private val nameView: TextView = view.findViewById(R.id.catenda_project_item_name)
        private val rootView: ConstraintLayout = view.findViewById(R.id.catenda_project_item_root_view)

        fun bindModel(model: CatendaProjectItemModel) {
            nameView.text = model.name
            bindClickListeners(rootView)
        }
    }
}
