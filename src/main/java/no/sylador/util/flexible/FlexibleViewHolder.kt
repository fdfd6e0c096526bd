/*
 * Extends the FlexibleAdapter view holder so that extra views inside an item, and text inside it,
 * can report clicks to an AdapterItemClickListener. Both bindClickListeners and dispatchTextClick
 * read the adapter's listener when the click happens. They do nothing unless the listener
 * implements AdapterItemClickListener and the item at the holder's position is enabled. They then
 * call two callbacks in a fixed order.
 */
package no.sylador.util.flexible

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

abstract class FlexibleViewHolder(
        view: View,
        private val adapter: FlexibleAdapter<*>,
        stickyHeader: Boolean
) : FlexibleViewHolder(view, adapter, stickyHeader) {
    fun bindClickListeners(vararg clickableViews: View) {
        for (clickableView in clickableViews) {
            // The listener is looked up inside each click, not at binding time, so a listener set
            // on the adapter after binding is still reached.
            clickableView.setOnClickListener { v ->
                val clickListener: FlexibleAdapter.OnItemClickListener? = mAdapter.mItemClickListener
                if (clickListener is AdapterItemClickListener) {
                    val adapterPos: Int = this.getFlexibleAdapterPosition()
                    if (!mAdapter.isItemEnabled(adapterPos))
                        return@setOnClickListener
                    // Pre runs before post, and both run only when mActionState is 0.
                    if (mActionState == 0) {
                        // Return values are ignored here, so onItemPostClick runs even when
                        // onItemPreClick returns true.
                        clickListener.onItemPreClick(v, adapterPos)
                        clickListener.onItemPostClick(v, adapterPos,
                                getFlexibleAdapter().getItem(adapterPos) as IFlexible<RecyclerView.ViewHolder>?)
                    }
                }
            }
        }
    }

    fun getFlexibleAdapter(): FlexibleAdapter<*> {
        return adapter
    }

    fun dispatchTextClick(textView: TextView, text: String?) {
        val clickListener: FlexibleAdapter.OnItemClickListener? = mAdapter.mItemClickListener
        if (clickListener is AdapterItemClickListener) {
            val adapterPos: Int = this.getFlexibleAdapterPosition()
            if (!mAdapter.isItemEnabled(adapterPos))
                return
            // Both return values are ignored, so onItemQueryClick runs even when onItemTextClick
            // returns true.
            clickListener.onItemTextClick(textView, getFlexibleAdapterPosition(),
                    adapter.getItem(adapterPos) as IFlexible<RecyclerView.ViewHolder>?, text)
            clickListener.onItemQueryClick(textView, getFlexibleAdapterPosition(), text)
        }
    }
}
