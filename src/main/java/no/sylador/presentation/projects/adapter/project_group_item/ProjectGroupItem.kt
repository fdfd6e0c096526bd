package no.sylador.presentation.projects.adapter.project_group_item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.view.RingProgressDrawable

class ProjectGroupItem(
    private val model: ProjectGroupItemModel
) : AbstractFlexibleItem<ProjectGroupItem.ProjectGroupViewHolder>(), IHolder<ProjectGroupItemModel> {

    /**
     * Items are matched by group ID alone. An item whose title or counts changed still equals its
     * earlier version.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ProjectGroupItem) {
            return model.id == other.model.id
        }

        return false
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row from the model.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ProjectGroupViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        holder.bindModel(model)
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ProjectGroupViewHolder {
        return ProjectGroupViewHolder(
            view,
            adapter
        )
    }

    override fun getModel(): ProjectGroupItemModel {
        return model
    }

    override fun getLayoutRes(): Int {
        return R.layout.recycler_holder_project_group_item
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    /**
     * Looks up its views once, at construction. bindModel only writes to them.
     */
    class ProjectGroupViewHolder(
        private val view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        private val title: TextView = view.findViewById(R.id.recycler_holder_project_group_item_title)
        private val subtitle: TextView = view.findViewById(R.id.recycler_holder_project_group_item_subtitle)
        private val issuesUnreadIndicator: ImageView =
            view.findViewById(R.id.project_stats_issues_unread_indicator)
        private val checklistsOverdueIndicator: ImageView =
            view.findViewById(R.id.project_stats_checklists_overdue_indicator)
        private val documentsUnreadIndicator: ImageView =
            view.findViewById(R.id.project_stats_documents_unread_indicator)
        private val tasksOverdueIndicator: ImageView =
            view.findViewById(R.id.project_stats_tasks_overdue_indicator)
        private val progressIcon: ImageView = view.findViewById(R.id.project_stats_progress)
        private val progressValue: TextView = view.findViewById(R.id.project_stats_progress_value)
        private val statsContainer: View = view.findViewById(R.id.recycler_holder_project_node_item_stats_container)
        private val completedContainer: View =
            view.findViewById(R.id.recycler_holder_project_node_item_completed_container)

        fun bindModel(model: ProjectGroupItemModel) {
            title.text = model.title
            // The count is passed twice: first to choose the plural form, then as the format
            // argument.
            subtitle.text = view.context.resources.getQuantityString(
                R.plurals.project_group_projects_count,
                model.projectsCount, model.projectsCount
            )

            bindIssuesUnread(model)
            bindChecklistsOverdue(model)
            bindDocumentsUnread(model)
            bindTasksOverdue(model)
            bindProgressState(model)
        }

        private fun bindIssuesUnread(model: ProjectGroupItemModel) {
            issuesUnreadIndicator.visibleOrGone(model.unreadIssuesCount > 0)
        }

        private fun bindChecklistsOverdue(model: ProjectGroupItemModel) {
            checklistsOverdueIndicator.visibleOrGone(model.overdueChecklistItemsCount > 0)
        }

        private fun bindDocumentsUnread(model: ProjectGroupItemModel) {
            documentsUnreadIndicator.visibleOrGone(model.unreadDocumentsCount > 0)
        }

        private fun bindTasksOverdue(model: ProjectGroupItemModel) {
            tasksOverdueIndicator.visibleOrGone(model.overdueTasksCount > 0)
        }

        private fun bindProgressState(model: ProjectGroupItemModel) {
            // A finished group shows the completed block in place of the stats. statsContainer
            // becomes invisible rather than gone, so it keeps its space in the layout.
            if (model.isFinished) {
                completedContainer.visible()
                statsContainer.invisible()
            } else {
                completedContainer.gone()
                statsContainer.visible()

                // Without a progress value, both the ring icon and the number are removed.
                val progress = model.progress
                if (progress != null) {
                    progressIcon.visible()
                    progressValue.visible()
                    bindProgressValue(progress)
                } else {
                    progressIcon.gone()
                    progressValue.gone()
                }
            }
        }

        /**
         * Finds the text and icon again through statsContainer, by the same IDs as progressValue
         * and progressIcon. A new RingProgressDrawable is built on every bind.
         */
        private fun bindProgressValue(progress: Int) {
            statsContainer.findViewById<AppCompatTextView>(R.id.project_stats_progress_value).text =
                view.context.getString(R.string.percent_progress_value, progress)

            val progressDrawable = RingProgressDrawable(progress)
            progressDrawable.setColor(ContextCompat.getColor(view.context, R.color.project_group_progress_ring))
            // The width is given in dp and converted with the display metrics, so 1.25 dp is 2.5
            // px at a density of 2.
            progressDrawable.setStrokeWidthDp(1.25f, view.context.resources.displayMetrics)

            statsContainer.findViewById<ImageView>(R.id.project_stats_progress).setImageDrawable(progressDrawable)
        }
    }
}
