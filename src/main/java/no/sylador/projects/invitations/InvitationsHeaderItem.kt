/*
 * A disabled, non-selectable FlexibleAdapter header that shows the model's nested items as a
 * horizontal list. createViewHolder builds a holder with its own inner adapter and spacing
 * decoration. bindViewHolder hands the model to bindModel, which sets the end padding from the
 * item count, attaches the inner adapter, replaces its data and routes nested clicks to the shared
 * listener. Equality and hash depend only on the model, so the outer adapter treats two headers
 * with equal item lists as the same item.
 */
package no.sylador.projects.invitations

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import kotlinx.android.synthetic.main.invitations_header_item.view.*
import no.sylador.R
import no.sylador.core.extensions.dpToPx
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.flexible.SpacingItemDecoration

class InvitationsHeaderItem(
    private val invitationsHeaderItemModel: InvitationsHeaderItemModel,
    private val listener: AdapterItemClickListener
) :
    AbstractHeaderItem<InvitationsHeaderItem.InvitationsViewHolder>(),
    IHolder<InvitationsHeaderItemModel> {
    init {
        isSelectable = false
        isEnabled = false

    }

    override fun getModel(): InvitationsHeaderItemModel {
        return invitationsHeaderItemModel
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: InvitationsViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindModel(getModel())
    }

    override fun equals(other: Any?): Boolean {
        return other is InvitationsHeaderItem && other.getModel() == getModel()
    }

    override fun hashCode(): Int {
        return invitationsHeaderItemModel.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): InvitationsViewHolder {
        return InvitationsViewHolder(view, adapter, listener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.invitations_header_item
    }

    class InvitationsViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<*>,
        private val listener: AdapterItemClickListener
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * Inner adapter owned by this holder; it starts empty and is refilled on each bind.
         */
        private val itemsAdapter = FlexibleAdapter<IFlexible<*>>(null)

        init {
            // Added once in init, because adding it in bindModel would stack another spacing
            // decoration on every bind.
            view.findViewById<RecyclerView>(R.id.invitations_header_item_recycler_view)
                .addItemDecoration(
                    SpacingItemDecoration(
                        0,
                        0,
                        8.dpToPx().toInt(),
                        16.dpToPx().toInt()
                    )
                )
            // Keeps RecyclerView from putting this holder into its recycled pool.
            setIsRecyclable(false)
        }

        fun bindModel(model: InvitationsHeaderItemModel) {
            // setPadding runs only when the padding actually changes. Two items with a right
            // padding of 8dp move to 32dp. One item with 32dp goes back to 8dp. One item with any
            // other right padding is left as it is.
            val multipleAnnouncements = model.items.size > 1

            val paddingEnd = 32.dpToPx().toInt()

            // Wider end padding while there is more than one item, the normal one otherwise
            if (multipleAnnouncements && view.invitations_header_item_recycler_view.paddingRight != paddingEnd) {
                view.invitations_header_item_recycler_view.setPadding(
                    view.invitations_header_item_recycler_view.paddingLeft,
                    view.invitations_header_item_recycler_view.paddingTop,
                    paddingEnd,
                    view.invitations_header_item_recycler_view.paddingBottom
                )
            } else if (!multipleAnnouncements && view.invitations_header_item_recycler_view.paddingRight == paddingEnd) {
                view.invitations_header_item_recycler_view.setPadding(
                    view.invitations_header_item_recycler_view.paddingLeft,
                    view.invitations_header_item_recycler_view.paddingTop,
                    8.dpToPx().toInt(),
                    view.invitations_header_item_recycler_view.paddingBottom
                )
            }

            // Layout manager, adapter and listener are reassigned on every bind, while the data
            // set is what changes between models.
            view.invitations_header_item_recycler_view.layoutManager =
                LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            view.invitations_header_item_recycler_view.adapter = itemsAdapter
            view.invitations_header_item_recycler_view.isNestedScrollingEnabled = true
            // Clicks on any nested item go to the listener the header was built with.
            itemsAdapter.mItemClickListener = listener
            itemsAdapter.clear()
            itemsAdapter.updateDataSet(model.items)
        }
    }
}
