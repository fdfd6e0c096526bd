/*
 * Binds one update notification to a row of the to-do layout inside a FlexibleAdapter list. The
 * adapter asks for the layout, builds an UpdateNotificationViewHolder that looks up the row's
 * views once, and then calls bindViewHolder, which copies the model's fields into those views and
 * picks an icon by resource type. Equality and hash depend on the resource id alone, so the
 * adapter treats two rows for the same resource as one item. The dismiss button forwards its
 * click, with the row's position, to the adapter's item click listener.
 */
package no.sylador.presentation.unread_items.model.update_notification

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.presentation.unread_items.model.NotificationItem

/**
 * A row of the updates list. It uses the to-do row layout; the status line shows the kind of
 * update and the dismiss button marks it as read.
 */
class UpdateNotificationItem(private val itemModel: UpdateNotificationItemModel) :
    NotificationItem<UpdateNotificationItem.UpdateNotificationViewHolder>(itemModel), IHolder<UpdateNotificationItemModel> {

    /**
     * Rows are equal when their resource ids match.
     */
    override fun equals(other: Any?): Boolean {
        // Two rows whose resource id is null also count as equal, since null == null holds.
        return other is UpdateNotificationItem && notificationModel.resourceId == other.notificationModel.resourceId
    }

    /**
     * Must agree with equals, so only the resource id is hashed; a null id hashes to 0.
     */
    override fun hashCode(): Int = notificationModel.resourceId.hashCode()

    override fun getModel(): UpdateNotificationItemModel = itemModel

    /**
     * The layout is shared with to-do rows, which is why the holder's view ids and names come from
     * that row.
     */
    override fun getLayoutRes(): Int = R.layout.todo_notification_item

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): UpdateNotificationViewHolder = UpdateNotificationViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: UpdateNotificationViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.uniqueIdView.text = itemModel.uniqueId
        // Hides the line entirely when there is no unique id, so the row leaves no blank gap for
        // it.
        holder.uniqueIdView.visibility = if (itemModel.uniqueId != null) View.VISIBLE else View.GONE
        holder.resourceTitleView.text = itemModel.resourceName
        holder.projectTitleView.text = itemModel.projectName
        // The to-do layout's status line carries the kind of update, and its responsible-user line
        // carries the update time.
        holder.statusView.text = itemModel.updateType
        holder.responsibleView.text = itemModel.updatedAt
        // Issues and documents get their own icons; any other resource type, such as a checklist
        // node or a change request, falls back to the help icon.
        val icon = when (itemModel.resourceType) {
            NotificationResourceType.ISSUE -> R.drawable.baseline_question_answer_white_24
            NotificationResourceType.DOCUMENT -> R.drawable.baseline_file_copy_white_24
            else -> R.drawable.baseline_help_outline_white_24
        }
        holder.icon.setImageResource(icon)
        // The frame is set on every bind because recycled holders are rebound for other rows.
        holder.icon.setBackgroundResource(R.drawable.item_icon_frame)
    }

    class UpdateNotificationViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val icon: ImageView = view.findViewById(R.id.user_notification_icon)
        val resourceTitleView: TextView = view.findViewById(R.id.user_notification_resource_title)
        val projectTitleView: TextView = view.findViewById(R.id.user_notification_project_title)
        val uniqueIdView: TextView = view.findViewById(R.id.user_notification_unique_id)
        val statusView: TextView = view.findViewById(R.id.user_notification_status)
        val responsibleView: TextView = view.findViewById(R.id.user_notification_responsible_user)
        val dismissButton: ImageButton = view.findViewById(R.id.user_notification_dismiss)
        val context: Context = view.context

        init {
            // Clicks from the button reach the same listener as row clicks, with the button as the
            // view; the fragment tells the two apart by the view id. The position is read when the
            // click happens, not when the holder is built.
            dismissButton.setOnClickListener { mAdapter.mItemClickListener?.onItemClick(it, adapterPosition) }
        }
    }
}
