package no.sylador.util.flexible

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import f.a.b.d_2

abstract class FlexibleViewHolder(
        view: View,
        private val adapter: FlexibleAdapter<*>,
        stickyHeader: Boolean
) : d_2(view, adapter, stickyHeader) {
    fun bindClickListeners(clickableViews: Array<View>) {
        for (clickableView in clickableViews) {
            clickableView.setOnClickListener { v ->
                val clickListener: FlexibleAdapter.OnItemClickListener? = x.mItemClickListener
                if (clickListener is AdapterItemClickListener) {
                    val adapterPos: Int = this.Q()
                    // Clicks on disabled items are dropped, and neither callback runs.
                    if (!x.isItemEnabled(adapterPos))
                        return@setOnClickListener
                    // Pre runs before post, and both run only when A is 0.
                    if (A == 0) {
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
        val clickListener: FlexibleAdapter.OnItemClickListener? = x.mItemClickListener
        if (clickListener is AdapterItemClickListener) {
            val adapterPos: Int = this.Q()
            if (!x.isItemEnabled(adapterPos))
                return
            // Text callback first, then query callback, with the same text.
            clickListener.onItemTextClick(textView, Q(),
                    adapter.getItem(adapterPos) as IFlexible<RecyclerView.ViewHolder>?, text)
            clickListener.onItemQueryClick(textView, Q(), text)
        }
    }
}
