package no.sylador.util.flexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The holder only calls these methods when the adapter's item click listener implements this
 * interface.
 */
interface AdapterItemClickListener : FlexibleAdapter.OnItemClickListener {

    /**
     * Called when a text inside an enabled item is clicked, before [onItemQueryClick].
     *
     * @param textView        the clicked View
     * @param adapterPosition the position of the clicked item
     * @param item            the clicked IFlexible item
     * @param text            the clicked text in the View
     */
    fun onItemTextClick(
            textView: View,
            adapterPosition: Int,
            item: IFlexible<RecyclerView.ViewHolder>?,
            text: String?
    ): Boolean {
        // By default nothing is handled. FlexibleViewHolder ignores all the return values.
        return false
    }

    /**
     * As with [onItemTextClick], but called after it and without the item.
     */
    fun onItemQueryClick(
            view: View,
            adapterPosition: Int,
            queryText: String?
    ): Boolean {
        // Default does nothing. Also called only for enabled items.
        return false
    }

    /**
     * Called when a view bound with [FlexibleViewHolder.bindClickListeners] is clicked,
     * before [onItemPostClick].
     */
    fun onItemPreClick(
            view: View,
            adapterPosition: Int
    ): Boolean {
        // Default does nothing. Called only when A is 0.
        return false
    }

    /**
     * As with [onItemPreClick], but called after it and with the clicked item.
     */
    fun onItemPostClick(
            view: View,
            adapterPosition: Int,
            item: IFlexible<RecyclerView.ViewHolder>?
    ): Boolean {
        // Default does nothing. The item comes from the adapter at the same position.
        return false
    }
}
