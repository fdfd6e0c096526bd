/*
 * Shows one change request as a row in a FlexibleAdapter list, under a HeaderItem section. The
 * adapter inflates item_change_request, wraps the view in ChangeRequestViewHolder and then calls
 * bindViewHolder, which copies the fields of the wrapped ChangeRequestItemModel into the holder's
 * views. The model is fixed for the item's lifetime; the header can be replaced through setHeader.
 */
package no.sylador.presentation.change_request.change_requests.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flexibleadapter.items.ISectionable

import eu.davidea.viewholders.FlexibleViewHolder

import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.change_requests.model.resolveChangeRequestAvatar
import no.sylador.util.flexible_adapter.item.HeaderItem

class ChangeRequestItem(
    private val changeRequestItemModel: ChangeRequestItemModel,
    private var headerItem: HeaderItem
) : AbstractFlexibleItem<ChangeRequestItem.ChangeRequestViewHolder>(),
    IHolder<ChangeRequestItemModel>,
    ISectionable<ChangeRequestItem.ChangeRequestViewHolder, HeaderItem> {


    /**
     * Two items are equal only when they wrap the very same model instance, so two models with
     * identical data still count as different items.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChangeRequestItem && getModel() === other.getModel()
    }

    /**
     * Rebinds every view in full on each call; payloads are not read, so partial updates repeat
     * the whole bind.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChangeRequestViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.title.text = getModel().title
        holder.uniqueId.text = getModel().uniqueId

        holder.uniqueId.visibleOrGone(
            getModel().uniqueId != null
        )

        holder.cost.text = getModel().cost
        holder.daysImpact.text = getModel().daysImpact
        holder.shortTimeSince.text = getModel().shortTimeSince

        holder.avatar.resolveChangeRequestAvatar(getModel().changeRequestStatus)
        // One flag governs both cost and days impact, so they are shown or hidden together.
        holder.cost.visibleOrGone(getModel().isChangeRequestCostVisible)
        holder.daysImpact.visibleOrGone(getModel().isChangeRequestCostVisible)
    }

    /**
     * Uses the model's data-class hash, which keeps the equals contract: items that are equal by
     * identity hold one model and so share its hash.
     */
    override fun hashCode(): Int {
        return getModel().hashCode()
    }

    override fun getModel(): ChangeRequestItemModel {
        return changeRequestItemModel
    }

    override fun getHeader(): HeaderItem {
        return headerItem
    }

    override fun setHeader(header: HeaderItem) {
        headerItem = header
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_change_request
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChangeRequestViewHolder {
        return ChangeRequestViewHolder(view, adapter)
    }

    class ChangeRequestViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * Each view is looked up once, when the holder is built; because these properties are
         * non-null, construction fails if the layout lacks any of these ids.
         */
        val avatar: ImageView = view.findViewById(R.id.change_request_avatar)
        val title: TextView = view.findViewById(R.id.change_request_title)
        val uniqueId: TextView = view.findViewById(R.id.change_request_unique_id)
        val cost: TextView = view.findViewById(R.id.change_request_cost)
        val daysImpact: TextView = view.findViewById(R.id.change_request_days_impact)
        val shortTimeSince: TextView = view.findViewById(R.id.change_request_short_time_since)
    }
}
