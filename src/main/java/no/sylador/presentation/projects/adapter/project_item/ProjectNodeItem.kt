/*
 * Renders one project node (a project, a group or a pending invitation) as a row in a
 * FlexibleAdapter list. The adapter calls createViewHolder with the inflated
 * recycler_holder_project_node_item layout, and then bindViewHolder. bindViewHolder hands the
 * item's model to ProjectNodeViewHolder.bindModel, which fills the title and images and then picks
 * either the invitation button bar or the stats and indicator content. Rows are recycled, so each
 * bind step sets visibility or images in every branch rather than relying on the previous state.
 * Equality and hashing use only model.id.
 */
package no.sylador.presentation.projects.adapter.project_item

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import no.sylador.R
import no.sylador.core.extensions.CompoundDrawablePlace
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.loadImage
import no.sylador.core.extensions.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.view.RingProgressDrawable

/**
 * Holds one immutable model; getModel exposes it through IHolder so adapter code can reach the
 * data behind a row.
 */
class ProjectNodeItem(private val model: ProjectNodeItemModel) : AbstractFlexibleItem<ProjectNodeItem.ProjectNodeViewHolder>(), IHolder<ProjectNodeItemModel> {

    override fun getModel(): ProjectNodeItemModel = model

    /**
     * Looks up every child view once, at construction, and reuses the cached references on each
     * rebind of the recycled row.
     */
    class ProjectNodeViewHolder(private val view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter, false) {

        private val titleView: TextView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_title)
        private val subtitleView: TextView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_subtitle)
        private val projectImage: ImageView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_project_image)
        private val companyImage: ImageView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_company_image)
        private val progressIcon: ImageView = view.findViewById(R.id.project_stats_progress)
        private val progressValue: TextView = view.findViewById(R.id.project_stats_progress_value)
        private val checklistsIcon: ImageView = view.findViewById(R.id.project_stats_checklists)
        private val issuesUnreadIndicator: ImageView = view.findViewById(R.id.project_stats_issues_unread_indicator)
        private val documentsUnreadIndicator: ImageView = view.findViewById(R.id.project_stats_documents_unread_indicator)
        private val checklistsOverdueIndicator: ImageView = view.findViewById(R.id.project_stats_checklists_overdue_indicator)
        private val tasksOverdueIndicator: ImageView = view.findViewById(R.id.project_stats_tasks_overdue_indicator)
        private val membersCheckedInIndicator: ImageView = view.findViewById(R.id.project_members_checked_in_indicator)
        private val joinButton: Button = view.findViewById(R.id.recycler_holder_project_node_item_invitation_button_bar_container_join_button)
        private val ignoreButton: Button = view.findViewById(R.id.recycler_holder_project_node_item_invitation_button_bar_container_ignore_button)
        private val hideDemoButton: Button = view.findViewById(R.id.project_hide_demo_button)
        private val invitationButtonBar: LinearLayout = view.findViewById(R.id.recycler_holder_project_node_item_invitation_button_bar_container)
        private val demoProjectHeader: ConstraintLayout = view.findViewById(R.id.recycler_holder_project_node_item_demo_project_header)
        private val statsContainer: View = view.findViewById(R.id.recycler_holder_project_node_item_stats_container)
        private val completedContainer: View = view.findViewById(R.id.recycler_holder_project_node_item_completed_container)
        private val offlineIndicator: AppCompatImageView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_project_is_available_offline)
        private val favoriteIndicator: androidx.appcompat.widget.AppCompatImageView = view.findViewById(R.id.recycler_holder_project_node_item_content_container_project_is_favorite)

        /**
         * Binds in a fixed order: offline and favorite flags, title, images, then one of the two
         * content modes. For example, isProject=false and isGroup=false gives the invitation bar
         * and clears the row click. isProject=true and isGroup=false gives the standard content.
         * isGroup=true gives the invitation bar and keeps the row click.
         */
        fun bindModel(model: ProjectNodeItemModel) {
            // The tinted offline drawable is set only when it will be shown. When the flag is
            // false, the indicator is hidden on the next line, so a stale drawable never appears.
            if (model.isAvailableOffline) {
                offlineIndicator.setImageDrawable(view.context.getTintedDrawable(R.drawable.ic_action_project_map_offline, R.color.colorTextSecondary))
            }

            offlineIndicator.visibleOrGone(model.isAvailableOffline)

            favoriteIndicator.visibleOrGone(model.isFavorite)

            bindTitle(model)

            bindProjectImage(model)
            bindCompanyImage(model)

            if (model.isDemoProject) {
                bindClickListeners(joinButton,
                                   ignoreButton,
                                   hideDemoButton)
            }

            if (!model.isProject || model.isGroup) {
                showInvitationBar()
            } else {
                bindStandardContent(model)
            }

            // For a plain invitation (neither project nor group), the row's own click listener is
            // removed, so only the bar's buttons react to taps.
            if (!model.isProject && !model.isGroup) {
                view.setOnClickListener(null)
            }
        }

        /**
         * Either the anyone-checked-in flag or the current-user flag selects the checked-in icon.
         * If that drawable failed to load, the not-checked-in icon is used instead. The whole
         * indicator's visibility follows checkinsEnabled, whatever icon was chosen.
         */
        private fun bindCheckedInIndicator(model: ProjectNodeItemModel) {
            val checkedInDrawable = view.context?.getDrawable(R.drawable.ic_check_users_black_18dp)
            val notCheckedInDrawable = view.context?.getDrawable(R.drawable.ic_check_not_users_black_18dp)

            if ((model.isAnyoneCheckedIn || model.isCurrentUserCheckedIn) && checkedInDrawable != null) {
                membersCheckedInIndicator.setImageDrawable(checkedInDrawable)
            } else if (notCheckedInDrawable != null) {
                membersCheckedInIndicator.setImageDrawable(notCheckedInDrawable)
            }

            membersCheckedInIndicator.visibleOrGone(model.checkinsEnabled)
        }

        /**
         * A null logo URL hides the view and resets it to transparent, so a logo loaded for an
         * earlier model on this recycled row is not kept.
         */
        private fun bindCompanyImage(model: ProjectNodeItemModel) {
            if (model.companyLogoUrl == null) {
                companyImage.gone()
                companyImage.setImageResource(android.R.color.transparent)
            } else {
                companyImage.visible()
                companyImage.loadImage(model.companyLogoUrl)
            }
        }

        private fun bindDemoHeader(model: ProjectNodeItemModel) {
            demoProjectHeader.visibleOrGone(model.isDemoProject)
        }

        /**
         * statsContainer is made invisible rather than gone here, while the demo header and
         * completed container are gone. Both buttons get the accent-tinted check icon on their
         * left before listeners are attached.
         */
        private fun showInvitationBar() {
            invitationButtonBar.visible()
            demoProjectHeader.gone()
            completedContainer.gone()
            statsContainer.invisible()

            with(joinButton) {
                joinButton.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor(R.attr.colorAccent, R.drawable.ic_done_black_24dp, CompoundDrawablePlace.LEFT)
            }

            with(hideDemoButton) {
                tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor(R.attr.colorAccent, R.drawable.ic_done_black_24dp, CompoundDrawablePlace.LEFT)
            }

            bindClickListeners(joinButton,
                               ignoreButton,
                               hideDemoButton)
        }

        /**
         * When checklists are enabled, the icon is always shown and the overdue dot then depends
         * on the count. For example, 0 overdue items hides the dot and 3 shows it. When checklists
         * are disabled, both views are hidden.
         */
        private fun bindChecklistIndicators(model: ProjectNodeItemModel) {
            if (model.checklistsEnabled) {
                checklistsOverdueIndicator.visible()
                checklistsIcon.visible()
                checklistsOverdueIndicator.visibleOrGone(model.overdueChecklistItemsCount > 0)
            } else {
                checklistsOverdueIndicator.gone()
                checklistsIcon.gone()
            }
        }

        private fun bindDocumentsIndicator(model: ProjectNodeItemModel) {
            documentsUnreadIndicator.visibleOrGone(model.unreadDocumentsCount > 0)
        }

        /**
         * Precedence is: the hidden flag, then a non-empty thumbnail URL, then the invitation
         * placeholder resource, then hiding for projects. orEmpty makes a null thumbnail or a null
         * URL count as empty. In the last branch (not a project, no thumbnail, no placeholder),
         * the view is shown with whatever image it already holds.
         */
        private fun bindProjectImage(model: ProjectNodeItemModel) {
            if (model.isProjectNodeItemImageHidden) {
                projectImage.gone()
                projectImage.setImageResource(android.R.color.transparent)
                return
            }
            if (model.thumbnail?.url.orEmpty().isNotEmpty()) {
                projectImage.visible()
                projectImage.loadImage(model.thumbnail?.url)
            } else {
                if (model.invitationPlaceholder != null) {
                    projectImage.visible()
                    projectImage.setImageResource(model.invitationPlaceholder!!)
                } else if (model.isProject) {
                    projectImage.gone()
                    projectImage.setImageResource(android.R.color.transparent)
                } else {
                    projectImage.visible()
                }
            }
        }

        private fun bindIssuesIndicator(model: ProjectNodeItemModel) {
            issuesUnreadIndicator.visibleOrGone(model.unreadIssuesCount > 0)
        }

        /**
         * Writes the percentage through the progress_percentage_placeholder format string and
         * builds a fresh ring drawable for this value on every bind. The 1.25 stroke width is
         * given in dp and converted with the display metrics. Both views are found again inside
         * statsContainer by the same IDs as the cached fields.
         */
        private fun bindProgress(progress: Int) {
            statsContainer.findViewById<TextView>(R.id.project_stats_progress_value).apply {
                text = view.context.getString(R.string.progress_percentage_placeholder, progress)
            }

            val drawable = RingProgressDrawable(progress).apply {
                setColor(ContextCompat.getColor(view.context, R.color.gray300))
                setStrokeWidthDp(1.25f, view.context.resources.displayMetrics)
            }

            statsContainer.findViewById<ImageView>(R.id.project_stats_progress).apply {
                setImageDrawable(drawable)
            }
        }

        /**
         * A finished project shows the completed container and keeps the stats area invisible.
         * Otherwise the stats are shown, and the progress icon and value appear only when a
         * progress value exists.
         */
        private fun bindStats(model: ProjectNodeItemModel) {
            if (model.isFinished) {
                completedContainer.visible()
                statsContainer.invisible()
            } else {
                completedContainer.gone()

                statsContainer.visible()

                if (model.progress != null) {
                    progressIcon.visible()
                    progressValue.visible()
                    bindProgress(model.progress!!)
                } else {
                    progressIcon.gone()
                    progressValue.gone()
                }
            }
        }

        /**
         * Each count-based indicator follows the same rule: a count of 0 or less hides it, and any
         * positive count shows it.
         */
        private fun bindTasksIndicator(model: ProjectNodeItemModel) {
            tasksOverdueIndicator.visibleOrGone(model.overdueTasksCount > 0)
        }

        /**
         * Null names become empty text. The subtitle is hidden whenever the resulting company name
         * text is empty, which covers both null and "".
         */
        private fun bindTitle(model: ProjectNodeItemModel) {
            titleView.text = model.projectName ?: ""
            subtitleView.text = model.companyName ?: ""
            subtitleView.visibleOrGone(subtitleView.text.isNotEmpty())
        }

        /**
         * The invitation bar is hidden first because a recycled row may have shown it for an
         * invitation model. The demo header is shown only for demo projects.
         */
        private fun bindStandardContent(model: ProjectNodeItemModel) {
            invitationButtonBar.gone()

            bindCheckedInIndicator(model)
            bindChecklistIndicators(model)
            bindStats(model)
            bindDocumentsIndicator(model)
            bindIssuesIndicator(model)
            bindTasksIndicator(model)
            bindDemoHeader(model)
        }
    }

    /**
     * Ignores payloads and position and always performs a full rebind from the item's model.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ProjectNodeViewHolder, position: Int, payloads: MutableList<Any?>?) {
        holder.bindModel(model)
    }

    /**
     * Two items with the same model.id are equal even when their other fields differ. This matches
     * hashCode, which also uses only the id.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProjectNodeItem && (model.id == other.model.id)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ProjectNodeViewHolder {
        return ProjectNodeViewHolder(view, adapter)
    }

    /**
     * The layout inflated here must contain every view ID that ProjectNodeViewHolder looks up in
     * its constructor.
     */
    override fun getLayoutRes(): Int = R.layout.recycler_holder_project_node_item

    override fun hashCode(): Int {
        return model.id.hashCode()
    }
}
