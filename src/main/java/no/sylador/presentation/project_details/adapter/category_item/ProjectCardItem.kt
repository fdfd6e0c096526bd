/*
 * Renders one project card inside a FlexibleAdapter list, drawing the card's content from the item
 * model it wraps. bindViewHolder checks the model's subtype and hands off to one bind method per
 * card kind. Every bind method sets a watermark background from a theme attribute, a title, a
 * progress line and the unread dot on the cached holder views. Cards that carry counts build the
 * progress line from plural resources. Cards without counts leave it blank. Items compare equal by
 * model alone, so the adapter can match a rebuilt item to an existing one.
 */
package no.sylador.presentation.project_details.adapter.category_item

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.io.Serializable
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.toPluralQuantity
import no.sylador.core.extensions.visible

class ProjectCardItem(
    private val model: ProjectCardItemModel,
) : AbstractFlexibleItem<ProjectCardItem.ProjectCardViewHolder>(),
    IHolder<ProjectCardItemModel>,
    Serializable {

    /**
     * Exposes the wrapped model through IHolder, so adapter code can read the card data back from
     * the item.
     */
    override fun getModel(): ProjectCardItemModel = model

    override fun getLayoutRes() = R.layout.item_project_card

    /**
     * The adapter calls this with the inflated item_project_card view; the holder looks up its
     * child views once here instead of on every bind.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ProjectCardViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ProjectCardViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Stops RecyclerView from reusing this holder for another position. setNameText can add an
        // end icon, and no bind path removes it, so a reused holder would otherwise keep the icon.
        holder.setIsRecyclable(false)
        val model = model
        val context = holder.rootView.context
        // The first six branches read counts from the model and format them; the rest only set
        // icon and title, hide the dot and blank the progress line.
        when (model) {
            is ProjectCardItemModel.IssuesCardModel -> bindIssuesCard(context, holder, model)
            is ProjectCardItemModel.DocumentsCardModel -> bindDocumentsCard(context, holder, model)
            is ProjectCardItemModel.TasksCardModel -> bindTasksCard(context, holder, model)
            is ProjectCardItemModel.MilestonesCardModel -> bindMilestonesCard(context, holder, model)
            is ProjectCardItemModel.ChecklistsCardModel -> bindChecklistsCard(context, holder, model)
            is ProjectCardItemModel.ChangeRequestsCardModel -> bindChangeRequestsCard(context, holder, model)
            is ProjectCardItemModel.MembersCardModel -> bindMembersCard(holder)
            is ProjectCardItemModel.ReportsCardModel -> bindReportsCard(holder)
            is ProjectCardItemModel.RfiCardModel -> bindRfiCard(holder)
            is ProjectCardItemModel.SubmittalsCardModel -> bindSubmittalsCard(holder)
            is ProjectCardItemModel.CatendaCardModel -> bindCatendaCard(holder)
            is ProjectCardItemModel.FormsCardModel -> bindFormsCard(holder)
        }
    }

    /**
     * Equality and hashCode both depend only on model, keeping the equals/hashCode contract. Two
     * items built from equal models count as the same entry.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is ProjectCardItem -> model == other.model
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    //<editor-fold desc="Binds">

    private fun bindIssuesCard(
        context: Context,
        holder: ProjectCardViewHolder,
        issuesCardModel: ProjectCardItemModel.IssuesCardModel
    ) {
        with(holder) {
            setBackgroundImage(R.attr.issues_issuePlaceholder)
            // Sets the title directly instead of through setNameText; the result is the same
            // because no icon is requested.
            nameText.text = context.getString(R.string.project_card_issues)
            // The count both selects the plural form and fills the string's format argument.
            progressText.text = context.resources.getQuantityString(
                R.plurals.project_card_unread_issues,
                issuesCardModel.unreadIssuesCount,
                issuesCardModel.unreadIssuesCount
            )
            // The dot shows only for a positive count; zero or a negative count hides it.
            if (issuesCardModel.unreadIssuesCount > 0) {
                unreadIndicator.visible()
            } else {
                unreadIndicator.gone()
            }
        }
    }

    private fun bindDocumentsCard(
        context: Context,
        holder: ProjectCardViewHolder,
        documentsCardModel: ProjectCardItemModel.DocumentsCardModel
    ) {
        with(holder) {
            setBackgroundImage(R.attr.core_documentPlaceholder)
            setNameText(R.string.project_card_documents)
            progressText.text = context.resources.getQuantityString(
                R.plurals.project_card_unread_documents,
                documentsCardModel.unreadDocuments,
                documentsCardModel.unreadDocuments
            )
            if (documentsCardModel.unreadDocuments > 0) {
                unreadIndicator.visible()
            } else {
                unreadIndicator.gone()
            }
        }
    }

    private fun bindTasksCard(
        context: Context,
        holder: ProjectCardViewHolder,
        tasksCardModel: ProjectCardItemModel.TasksCardModel
    ) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardTasksIcon)
            setNameText(R.string.project_card_tasks)
            // Tasks, milestones, checklists and change requests never show the unread dot.
            unreadIndicator.gone()
            // Two plural strings joined by a newline: open tasks first, overdue tasks second. Each
            // uses its own count for the form and the argument.
            progressText.text = "${
                context.resources.getQuantityString(
                    R.plurals.project_card_open_tasks,
                    tasksCardModel.openTasksCount,
                    tasksCardModel.openTasksCount
                )
            }\n${
                context.resources.getQuantityString(
                    R.plurals.project_card_overdue_tasks,
                    tasksCardModel.overdueTasksCount,
                    tasksCardModel.overdueTasksCount
                )
            }"
        }
    }

    private fun bindMilestonesCard(
        context: Context,
        holder: ProjectCardViewHolder,
        milestonesCardModel: ProjectCardItemModel.MilestonesCardModel
    ) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardMilestonesIcon)
            setNameText(R.string.project_card_milestones)
            unreadIndicator.gone()
            // With 2 complete out of 5, this yields "2/5 " followed by the plural text picked by
            // toPluralQuantity(2). This overload passes no format arguments, so the text is used
            // as it stands.
            progressText.text = "${
                milestonesCardModel.completeMilestonesCount
            }/${milestonesCardModel.totalMilestonesCount} ${
                context.resources.getQuantityString(
                    R.plurals.project_card_milestones_complete,
                    toPluralQuantity(milestonesCardModel.completeMilestonesCount)
                )
            }"
        }
    }

    private fun bindChecklistsCard(
        context: Context,
        holder: ProjectCardViewHolder,
        checklistCardModel: ProjectCardItemModel.ChecklistsCardModel
    ) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardChecklistsIcon)
            setNameText(R.string.project_card_checklists)
            unreadIndicator.gone()
            // Only the overdue item count is shown; there is no total.
            progressText.text = context.resources.getQuantityString(
                R.plurals.project_card_overdue_checklist_items,
                checklistCardModel.overdueChecklistItemsCount,
                checklistCardModel.overdueChecklistItemsCount
            )
        }
    }

    private fun bindChangeRequestsCard(
        context: Context,
        holder: ProjectCardViewHolder,
        changeRequestsCardModelDetails: ProjectCardItemModel.ChangeRequestsCardModel,
    ) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardChangeRequestsIcon)
            setNameText(R.string.project_card_change_requests)
            val pendingChangeRequestsCount = changeRequestsCardModelDetails.pendingChangeRequestsCount
            // The pending count may be null. A null, zero or negative count blanks the line; a
            // count of 4 yields "4 " plus the pending label.
            if (pendingChangeRequestsCount != null && pendingChangeRequestsCount > 0) {
                progressText.text = "$pendingChangeRequestsCount ${
                    context.getString(R.string.project_card_change_requests_pending)
                }"
            } else {
                // Cleared explicitly, so no earlier text remains on the view.
                progressText.text = ""
            }
            unreadIndicator.gone()
        }
    }

    /**
     * Members, forms, reports, RFI, submittals and Catenda cards carry no counts, so each clears
     * its progress line and hides the dot.
     */
    private fun bindMembersCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardMembersIcon)
            setNameText(R.string.project_card_members)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    private fun bindFormsCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardFormsIcon)
            setNameText(R.string.project_card_forms)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    private fun bindReportsCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardReportsIcon)
            setNameText(R.string.project_card_reports)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    private fun bindRfiCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardRfiIcon)
            // Passing true adds the external-link icon at the end of the title; the submittals
            // card does the same.
            setNameText(R.string.project_card_rfi, true)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    private fun bindSubmittalsCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardSubmittalsIcon)
            setNameText(R.string.project_card_submittals, true)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    private fun bindCatendaCard(holder: ProjectCardViewHolder) {
        with(holder) {
            setBackgroundImage(R.attr.projectCardCatendaIcon)
            setNameText(R.string.project_card_catenda)
            unreadIndicator.gone()
            progressText.text = ""
        }
    }

    //</editor-fold>

    class ProjectCardViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter, true) {
        /**
         * Kept so the holder can reach a Context for string and drawable lookups.
         */
        val rootView: View = view
        /**
         * Each view is found once per holder. A missing id in the layout fails here, when the
         * holder is constructed.
         */
        val progressText: AppCompatTextView = view.findViewById(R.id.simple_progress)
        val backgroundImage: ImageView = view.findViewById(R.id.category_background)
        val nameText: TextView = view.findViewById(R.id.category_name_text_view)
        val unreadIndicator: ImageView = view.findViewById(R.id.category_unread_indicator)

        /**
         * Resolves the theme attribute against the holder's context and passes WATERMARK_ALPHA
         * along, so all card backgrounds share the same alpha.
         */
        fun setBackgroundImage(attrRes: Int) {
            backgroundImage.setImageDrawable(
                resolveAttrDrawable(
                    backgroundImage.context, attrRes, WATERMARK_ALPHA
                )
            )
        }

        /**
         * With addIcon false, the title's existing compound drawables are left as they are; only
         * the text is replaced.
         */
        fun setNameText(@StringRes textRes: Int, addIcon: Boolean = false) {
            if (addIcon) {
                addNameIcon(this)
            }
            nameText.text = rootView.context.getString(textRes)
        }

        private fun addNameIcon(holder: ProjectCardViewHolder) {
            // The relative variant places the icon at the end edge, which flips with layout
            // direction. The call also sets the other three sides to null.
            holder.nameText
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    holder.rootView.context.getDrawable(R.drawable.ic_project_card_external), null
                )
        }
    }

    private companion object {
        /**
         * The alpha value handed to resolveAttrDrawable for every card background.
         */
        const val WATERMARK_ALPHA: Float = 0.24f
    }
}
