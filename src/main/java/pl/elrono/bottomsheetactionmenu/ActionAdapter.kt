/*
 * A RecyclerView adapter that shows each ActionItem as an icon and a title in an inflated row. A
 * row click reports its adapter position to the listener. Both the list and the listener are plain
 * properties, and nothing here calls notify methods when they are replaced.
 */
package pl.elrono.bottomsheetactionmenu

import no.sylador.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class ActionAdapter<ActionItemId>(open val layoutRes: Int = R.layout.recycler_holder_avatar_one_line_item,
                           open var actions: List<ActionItem<out ActionItemId>> = listOf(),
                           open var listener: ActionSelectedListener = BottomSheetActionMenu.getEmptyListener()): RecyclerView.Adapter<ActionAdapter<ActionItemId>.ActionViewHolder>() {

    override fun getItemCount(): Int = actions.size

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        with(actions[position]) {
            // A null icon leaves the avatar's drawable as it is.
            if(icon != null) {
                holder.avatar.setImageDrawable(icon)
            }
            holder.titleView.text = name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ActionViewHolder(view)
    }

    open inner class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both ids must exist in layoutRes. A missing view fails here, because the result is
         * assigned to a non-null type.
         */
        open val avatar: ImageView = view.findViewById(R.id.recycler_holder_avatar_one_line_item_avatar)
        open val titleView: TextView = view.findViewById(R.id.recycler_holder_avatar_one_line_item_title)

        init {
            // `listener` is the adapter's property and is read at click time, so replacing it also
            // affects holders that already exist. `adapterPosition` can be
            // RecyclerView.NO_POSITION (-1) if the item is gone.
            view.setOnClickListener { listener.onActionSelected(adapterPosition) }
        }
    }
}
