/*
 * Shows one task as a FlexibleAdapter list row that sits under a section header, and uses the
 * task's permissions to decide whether the row can be selected or swiped. bindViewHolder reads the
 * wrapped TaskItemModel into the cached views of TaskViewHolder: the status colour strip, a date
 * line whose text and colour depend on status and overdue state, assignee, assigner, title and
 * project. Two items are equal when their model ids match. Items sort by status enum order, then
 * overdue ahead of the rest, with a null isOverdue sorting among the overdue ones, then by due
 * date with missing dates first.
 */
package no.sylador.presentation.task.tasks.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flexibleadapter.items.ISectionable

import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.tasks.model.TaskStatus
import no.sylador.domain.repository.tasks.model.getStatusColor
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.util.flexible.DrawableFactory
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.flexible_adapter.item.HeaderItem

@SuppressLint("SetTextI18n")
class TaskItem(
    private val taskItemModel: TaskItemModel,
    private var headerItem: HeaderItem
) : AbstractHeaderItem<TaskItem.TaskViewHolder>(),
    IHolder<TaskItemModel>,
    ISectionable<TaskItem.TaskViewHolder, HeaderItem>,
    Comparable<TaskItem> {

    init {
        val bundle = taskItemModel.permissionsBundle
        // A row is selectable when at least one of the six task permissions is true. With a null
        // bundle every check gives false, so the row is not selectable.
        isSelectable = bundle?.canRemoveTask == true ||
            bundle?.canEditTask == true ||
            bundle?.canCompleteTask == true ||
            bundle?.canInProgressTask == true ||
            bundle?.canRejectTask == true ||
            bundle?.canReopenTask == true
        // Swiping needs an OPEN or IN_PROGRESS status and both the complete and the reject
        // permission. For example, an OPEN task with canCompleteTask true but canRejectTask false
        // cannot be swiped.
        isSwipeable = (taskItemModel.status == TaskStatus.OPEN || taskItemModel.status == TaskStatus.IN_PROGRESS) &&
                      bundle?.canCompleteTask == true && bundle?.canRejectTask == true
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: TaskViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A null status falls back to UNKNOWN here, so the colour strip always gets a colour.
        val status = model.status ?: TaskStatus.UNKNOWN
        holder.frontView.elevation = 0f
        val statusColor = status.getStatusColor(holder.holderContext)
        holder.rectLayout.setBackgroundColor(statusColor)
        val overdue = holder.holderContext.getString(R.string.tasks_overdue)
        val dateNotSpecified = holder.holderContext.getString(R.string.tasks_date_not_specified)
        val date = model.dueDate?.toFormattedDateTime()

        // The default date colour is set again on every bind. A recycled holder may still carry
        // the warning colour from an overdue task it showed before.
        val defaultColor = ContextCompat.getColor(holder.holderContext, android.R.color.tab_indicator_text)
        holder.dateText.setTextColor(defaultColor)

        when (model.status) {
            TaskStatus.OPEN,
            TaskStatus.IN_PROGRESS -> {
                // The check is == true, so a null isOverdue is handled as not overdue. An overdue
                // task with a due date shows "<date> (<overdue label>)" in the warning colour.
                // Without a due date it shows the not-specified text.
                if (model.isOverdue == true) {
                    val warningColor = ContextCompat.getColor(holder.holderContext, R.color.taxi_status_accepted)
                    holder.dateText.setTextColor(warningColor)
                    if (date == null) {
                        holder.dateText.text = dateNotSpecified
                    } else {
                        holder.dateText.text = "$date ($overdue)"
                    }
                } else {
                    holder.setStatusText(R.string.task_due_client, date)
                }
            }
            // Completed and rejected tasks show the time their status changed, not the due date.
            TaskStatus.COMPLETED -> holder.setStatusText(R.string.task_completed, model.statusUpdatedAtShortTime)
            TaskStatus.REJECTED -> holder.setStatusText(R.string.task_rejected, model.statusUpdatedAtShortTime)
            // For an unknown status, every text view shows the localized UNKNOWN label. The
            // assignee and assigner views may be overwritten again further down.
            TaskStatus.UNKNOWN -> {
                val unknown = TaskStatus.UNKNOWN.localize(holder.holderContext.resources)
                holder.titleText.setText(unknown)
                holder.dateText.setText(unknown)
                holder.assignedText.setText(unknown)
                holder.projectText.setText(unknown)
                holder.assignedByText.setText(unknown)
            }
            else -> Unit
        }

        // In the MY list the assignee line is hidden. In all other lists the line is filled in,
        // and a null display name clears it so a recycled holder shows no old name.
        val showAssignee = model.tasksType != TasksType.MY
        if (showAssignee) {
            when (val assignee = model.assignee?.displayName) {
                null -> holder.assignedText.text = ""
                else -> holder.assignedText.text = holder.holderContext.getString(R.string.task_assigned_client, assignee)
            }
        }
        holder.assignedText.visibleOrGone(showAssignee)

        // The assigner line appears only when the text exists and the permission is explicitly
        // true. A null permissions bundle hides it.
        if (model.assignedAtBy != null && model.permissionsBundle?.canViewAssignedByInfo == true) {
            holder.assignedByText.visible()
            holder.assignedByText.text = model.assignedAtBy
        } else {
            holder.assignedByText.gone()
        }

        holder.titleText.text = model.title ?: ""
        holder.projectText.text = model.project?.name ?: ""
        // The front view gets a new ripple or state background on every bind, built from white,
        // the app background colour and the theme's highlight colour.
        val rippleDrawable = DrawableFactory.createRippleOrStateDrawable(
            Color.WHITE,
            ContextCompat.getColor(holder.holderContext, R.color.colorBackground),
            DrawableFactory.getHighlightColor(holder.holderContext)
        )
        DrawableFactory.applyBackground(holder.frontView, rippleDrawable)
        holder.hideEditImage()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): TaskViewHolder = TaskViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.item_task

    override fun getModel(): TaskItemModel = taskItemModel

    override fun getHeader(): HeaderItem = headerItem

    override fun setHeader(header: HeaderItem) {
        headerItem = header
    }

    /**
     * Equality uses only the model id. Two items whose ids are both null also count as equal,
     * which matches hashCode hashing a null id as an empty string.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TaskItem) {
            return model.id == other.model.id
        }
        return false
    }

    override fun hashCode(): Int = (model.id ?: "").hashCode()

    // Sorted by status, then overdue tasks first, then by due date
    override fun compareTo(other: TaskItem): Int = compareValuesBy(
        this.model, other.model,
        { it.status },
        { it.isOverdue == false },
        { it.dueDate }
    )

    /**
     * Looks up all child views once when the holder is created, so each bind reuses them. The
     * front and rear layouts are the views FlexibleViewHolder receives through the getFront/Rear
     * overrides.
     */
    inner class TaskViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        internal val holderContext: Context =
            view.context

        internal val rectLayout: FrameLayout =
            view.findViewById(R.id.task_rect)

        internal val titleText: TextView =
            view.findViewById(R.id.task_title)

        internal val dateText: TextView =
            view.findViewById(R.id.task_date)

        internal val projectText: TextView =
            view.findViewById(R.id.task_project)

        internal val assignedText: TextView =
            view.findViewById(R.id.task_assigned)

        internal val assignedByText: TextView =
            view.findViewById(R.id.task_assigned_by)

        private val editImage: ImageView =
            view.findViewById(R.id.task_assigned_edit_image)

        private val frontLayout: ConstraintLayout =
            view.findViewById(R.id.task)

        private val rearLeftLayout: ConstraintLayout =
            view.findViewById(R.id.task_item_left_view)

        private val rearRightLayout: ConstraintLayout =
            view.findViewById(R.id.task_item_right_view)

        // Formats value into the given string resource. When value is null, it shows the
        // not-specified text, so a task with no due date or status time still gets a date line.
        fun setStatusText(@StringRes format: Int, value: String?) {
            if (value != null) {
                dateText.text = holderContext.getString(format, value)
            } else {
                dateText.text = holderContext.getString(R.string.tasks_date_not_specified)
            }
        }

        fun hideEditImage() {
            bindClickListeners(editImage)
        }

        // These three overrides hand the front row and the left and right rear panels to
        // FlexibleViewHolder.
        override fun getFrontView(): View = frontLayout
        override fun getRearLeftView(): View = rearLeftLayout
        override fun getRearRightView(): View = rearRightLayout
    }
}
