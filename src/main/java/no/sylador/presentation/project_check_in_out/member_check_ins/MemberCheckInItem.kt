/*
 * Binds one row of a sectioned member check-in list, drawn from an item layout, to a
 * MemberCheckInListItemModel, under the HeaderItem passed in. A FlipView shows the member's
 * initials and flips with the adapter's selection. Rows are matched by model id, so the adapter
 * treats two items with the same id as one row.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flipview.FlipView
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R
import no.sylador.util.flexible_adapter.item.HeaderItem

/**
 * One member or guest on the members-on-site list, under the members or the guests header. The
 * initials flip to a check mark while the row is selected.
 */
class MemberCheckInItem(
    val model: MemberCheckInListItemModel,
    header: HeaderItem
) : AbstractSectionableItem<MemberCheckInItem.MemberCheckInViewHolder, HeaderItem>(header) {

    init {
        // Copied once, when the item is built, from the model's own flag.
        isSelectable = model.isSelectable
    }

    /**
     * Only the id is compared. An item whose name, role or time changed still counts as the same
     * row, and hashCode follows the same id.
     */
    override fun equals(other: Any?): Boolean = other is MemberCheckInItem && other.model.id == model.id

    override fun hashCode(): Int = model.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_member_check_in

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): MemberCheckInViewHolder = MemberCheckInViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: MemberCheckInViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.flipView.setFrontText(model.memberNameInitials)
        // The face comes from the adapter's selection at this position on every bind. Without
        // this, a recycled holder would keep the side of the row it showed before.
        holder.flipView.flipSilently(adapter.isSelected(position))
        holder.nameView.text = model.memberName
        holder.roleView.text = model.memberRole
        holder.timeView.text = model.memberCheckInTime
    }

    /**
     * Views are looked up once per holder and reused on each bind.
     */
    class MemberCheckInViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val flipView: FlipView = view.findViewById(R.id.check_in_member_flip_view)
        val nameView: TextView = view.findViewById(R.id.check_in_member_name)
        val roleView: TextView = view.findViewById(R.id.check_in_member_role)
        val timeView: TextView = view.findViewById(R.id.check_in_member_time)
    }
}
