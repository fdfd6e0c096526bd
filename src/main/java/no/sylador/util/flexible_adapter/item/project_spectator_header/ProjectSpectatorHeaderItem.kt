/*
 * Shows a header row in a FlexibleAdapter list whose only content is its model's message text. The
 * adapter takes the layout from getLayoutRes and has createViewHolder wrap the inflated view. It
 * then calls bindViewHolder, which passes the model to the holder to fill the text view.
 */
package no.sylador.util.flexible_adapter.item.project_spectator_header

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import eu.davidea.viewholders.FlexibleViewHolder

import no.sylador.R

/**
 * A header for spectators.
 */
class ProjectSpectatorHeaderItem(

        private val projectSpectatorHeaderItemModel: ProjectSpectatorHeaderItemModel

) : AbstractHeaderItem<ProjectSpectatorHeaderItem.SpectatorHeaderViewHolder>(), IHolder<ProjectSpectatorHeaderItemModel> {

    /**
     * Set at construction, so the adapter cannot select this header and treats it as disabled.
     */
    init {
        isSelectable = false
        isEnabled = false
    }

    override fun getModel(): ProjectSpectatorHeaderItemModel = projectSpectatorHeaderItemModel

    // layout resource id
    override fun getLayoutRes(): Int = R.layout.core_layout_project_spectator_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SpectatorHeaderViewHolder {
        return SpectatorHeaderViewHolder(view, adapter)
    }

    /**
     * Payloads are ignored, so every bind rewrites the whole text.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SpectatorHeaderViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.bindModel(getModel())
    }

    /**
     * Items with equal models count as equal, and hashCode uses the same model, so their hashes
     * also match.
     */
    override fun equals(other: Any?): Boolean = other is ProjectSpectatorHeaderItem && other.getModel() == getModel()

    override fun hashCode(): Int = projectSpectatorHeaderItemModel.hashCode()


    class SpectatorHeaderViewHolder(private val view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {

        // Looks up the text view on each bind; a null message leaves the view empty.
        fun bindModel(model: ProjectSpectatorHeaderItemModel) {
            val message: AppCompatTextView = view.findViewById(R.id.project_member_spectator_header_message)
            message.text = model.message
        }

    }

}
