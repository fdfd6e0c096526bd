/*
 * Shows one header row in a FlexibleAdapter list that displays the message of a
 * ProjectBillingInformationHeaderItemModel. The adapter builds the holder from the layout given by
 * getLayoutRes, then calls bindViewHolder, which passes the model to the holder's bind to fill the
 * text view. Equality and hash code come from the model, so two items with equal models count as
 * the same item.
 */
package no.sylador.util.flexible_adapter.item.project_billing_information_header

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class ProjectBillingInformationHeaderItem(
        private val model: ProjectBillingInformationHeaderItemModel
): AbstractHeaderItem<ProjectBillingInformationHeaderItem.ProjectBillingInformationHeaderViewHolder>(), IHolder<ProjectBillingInformationHeaderItemModel> {

    /**
     * The header can be neither selected nor enabled; it only displays text.
     */
    init {
        isSelectable = false
        isEnabled = false
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ProjectBillingInformationHeaderViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        holder.bind(getModel())
    }

    override fun equals(other: Any?): Boolean =
            other is ProjectBillingInformationHeaderItem && other.getModel() == getModel()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
            ProjectBillingInformationHeaderViewHolder(view, adapter)

    override fun getModel(): ProjectBillingInformationHeaderItemModel = model

    override fun hashCode() = model.hashCode()

    override fun getLayoutRes(): Int = R.layout.layout_project_billing_information_header

    class ProjectBillingInformationHeaderViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        fun bind(model: ProjectBillingInformationHeaderItemModel) {
            // The text view is looked up on every bind and not cached; a null message leaves the
            // text empty.
            view.findViewById<AppCompatTextView>(R.id.project_member_billing_information_header_message).text = model.message
        }

    }

}
