package no.sylador.presentation.unread_items.model.todo

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import eu.davidea.viewholders.FlexibleViewHolder

import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.presentation.unread_items.model.NotificationItem

class TodoNotificationItem(model: TodoNotificationItemModel)
    : NotificationItem<TodoNotificationItem.TodoNotificationViewHolder>(model), IHolder<TodoNotificationItemModel> {

    /**
     * Same object as notificationModel, kept under its concrete type so bindViewHolder and
     * getModel can read the to-do fields without a cast.
     */
    private val model = model

    /**
     * Only resourceId is compared, so a refreshed notification with changed fields matches the old
     * item, and two items with null ids match each other.
     */
    override fun equals(other: Any?): Boolean {
        return (other is TodoNotificationItem)
                && this.notificationModel.resourceId == other.notificationModel.resourceId
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: TodoNotificationViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.uniqueIdView.text = model.uniqueId
        holder.uniqueIdView.visibleOrGone(model.uniqueId != null)
        // Visibility is set on every bind because holders are reused; when responsibleUser is null
        // the view is hidden and its previous text is left unchanged.
        holder.responsibleView.visibleOrGone(model.responsibleUser != null)
        holder.resourceTitleView.text = model.resourceName
        holder.projectTitleView.text = model.projectName
        model.responsibleUser?.let {
            holder.responsibleView.text = holder.context.getString(R.string.responsible, it.displayName)
        }

        val resIcon = when (notificationModel.resourceType) {
            NotificationResourceType.TASK -> R.drawable.baseline_list_alt_white_24
            NotificationResourceType.RFI -> R.drawable.baseline_question_answer_white_24
            NotificationResourceType.SUBMITTAL -> R.drawable.baseline_file_copy_white_24
            NotificationResourceType.CHANGE_REQUEST -> R.drawable.baseline_sync_white_24
            NotificationResourceType.CHECKLIST_NODE -> R.drawable.baseline_folder_white_24
            // unknown item type
            else -> R.drawable.baseline_help_outline_white_24
        }

        // Defaults give the overdue look, with a red frame and red status text;
        // statusBackgroundColor holds a color resource id for getTintedDrawable, while textColor
        // holds a resolved color value.
        var statusBackgroundColor = R.color.red
        var textColor = ContextCompat.getColor(holder.context, statusBackgroundColor)
        val foreGroundColor = ContextCompat.getColor(holder.context, R.color.white)

        // A null isOverdue is treated like false, so the item shows as pending.
        val text = if (model.isOverdue == true) {
            holder.context.getString(R.string.user_notifications_status_overdue)
        } else {
            // The also block runs after the string is read and switches the pending case to a blue
            // frame with white text.
            holder.context.getString(R.string.user_notifications_status_pending).also {
                statusBackgroundColor = R.color.blue
                textColor = foreGroundColor
            }
        }

        holder.statusView.text = text
        holder.statusView.setTextColor(textColor)

        // mutate gives this row its own drawable state, so setTint does not change the same icon
        // shown in other rows.
        val icon = holder.context.getDrawable(resIcon)?.mutate()
        icon?.setTint(ContextCompat.getColor(holder.context, R.color.whiteDarker))
        holder.icon.setImageDrawable(icon)

        // The frame tint follows the status: red when overdue, blue when pending.
        holder.icon.background = getTintedDrawable(holder.context, R.drawable.item_icon_frame, statusBackgroundColor)

        holder.dismissButton.gone()
    }

    override fun getLayoutRes(): Int = R.layout.todo_notification_item


    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): TodoNotificationViewHolder = TodoNotificationViewHolder(view, adapter)

    /**
     * Matches equals by hashing only resourceId; a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return this.notificationModel.resourceId.hashCode()
    }

    override fun getModel(): TodoNotificationItemModel {
        return model
    }


    /**
     * Caches view lookups and the context once per holder; every value is set in the item's
     * bindViewHolder.
     */
    class TodoNotificationViewHolder(
            view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        val icon = view.findViewById<ImageView>(R.id.user_notification_icon)

        val resourceTitleView: TextView = view.findViewById(R.id.user_notification_resource_title)

        val projectTitleView: TextView = view.findViewById(R.id.user_notification_project_title)

        val uniqueIdView: TextView = view.findViewById(R.id.user_notification_unique_id)

        val statusView: TextView = view.findViewById(R.id.user_notification_status)

        val responsibleView: TextView = view.findViewById(R.id.user_notification_responsible_user)

        val dismissButton: ImageButton = view.findViewById(R.id.user_notification_dismiss)

        val context: Context = view.context

    }

}
