/*
 * Renders one checklist entry of a flexible list into a row. bindViewHolder pushes the model's
 * status colour, title and subtitle styling, status text, last-update date, favourite and warning
 * markers and an optional ring progress drawable into the views cached by ChecklistItemViewHolder.
 * The overflow button shows only when the permissions bundle allows an action for the current
 * status and the model is enabled, and disabled rows are drawn at half opacity. Items compare and
 * hash by model id alone.
 */
package no.sylador.presentation.project_checklists.adapter.checklist_item

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.toDateString
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.statusResId
import no.sylador.presentation.project_checklists.adapter.ChecklistAbstractItem
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.view.RingProgressDrawable

/**
 * Checklist list [ChecklistAbstractItem] implementation.
 *
 * @param model Checklist item model.
 */
class ChecklistItemFlexibleItem(private val model: ChecklistItemModel) :
    ChecklistAbstractItem<ChecklistItemFlexibleItem.ChecklistItemViewHolder>(),
    IHolder<ChecklistItemModel> {

    override fun getModel(): ChecklistItemModel = model

    override fun getLayoutRes(): Int {
        return R.layout.item_checklist
    }

    init {
        // The adapter's enabled flag is copied from the model once, when the item is built; bind
        // reads model.isEnabled again for the button and alpha.
        isEnabled = model.isEnabled
    }

    /**
     * Hide or show [ChecklistItemViewHolder.moreButton] also depending on enabled state.
     *
     * @param holder View holder to change visibility for.
     */
    private fun updateMoreButton(holder: ChecklistItemViewHolder) {
        val bundle = model.permissionsBundle
        // This when is an expression with no else branch, so it covers every ChecklistStatus
        // value; a new status will not compile until a case is added here.
        val isVisible = when (model.status) {
            ChecklistStatus.IRRELEVANT -> bundle.canEnable
            ChecklistStatus.INCOMPLETE -> {
                bundle.canDisable ||
                    bundle.canSetInProgressStatus ||
                    bundle.canComplete
            }
            ChecklistStatus.IN_PROGRESS -> {
                bundle.canOpen ||
                    bundle.canReject ||
                    bundle.canComplete
            }
            ChecklistStatus.COMPLETE -> {
                bundle.canOpen ||
                    bundle.canReject ||
                    bundle.canSetInProgressStatus ||
                    bundle.canReject ||
                    bundle.canVerify
            }
            ChecklistStatus.VERIFIED -> {
                bundle.canUnverify
            }
            // An unknown status hides the button whatever the bundle allows.
            ChecklistStatus.UNKNOWN -> false
        }
        // Permissions alone are not enough. For example, INCOMPLETE with canComplete true but
        // isEnabled false gives true && false, so the button is gone.
        holder.moreButton.visibleOrGone(isVisible && model.isEnabled)
    }

    /**
     * Make item alpha lower if it's disabled.
     *
     * @param holder View holder to apply alpha for.
     */
    private fun applyAlpha(holder: ChecklistItemViewHolder) {
        // Both branches set alpha because holders are recycled; a reused row that was faded would
        // otherwise stay at 0.5.
        if (model.isEnabled) {
            holder.rootView.alpha = 1.0f
        } else {
            holder.rootView.alpha = 0.5f
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChecklistItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?,
    ) = with(holder) {
        icon.setBackgroundColor(ContextCompat.getColor(viewContext, model.status.statusResId))
        titleView.text = model.title
        subtitleView.text = model.subtitle
        // The inverse flag swaps emphasis, making the subtitle the larger medium-weight line. Size
        // and typeface are set in both branches so a recycled holder never keeps the other
        // layout's style.
        if (model.inverse) {
            titleView.textSize = 12f
            subtitleView.textSize = 14f
            titleView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            subtitleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        } else {
            titleView.textSize = 14f
            subtitleView.textSize = 12f
            titleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            subtitleView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
        statusView.text = model.status.localize(viewContext.resources)
        // Without an update time the modified text is cleared.
        modifiedView.text = null
        model.lastStatusUpdateAt?.let {
            modifiedView.text = viewContext.getString(
                R.string.checklists_item_modified,
                it.toDateString()
            )
        }

        favoriteIndicator.visibleOrGone(model.isFavorite)
        warningIcon.visibleOrGone(model.isWarningIconVisible)

        // A null progress hides the ring and clears its label. Otherwise a fresh drawable is built
        // on every bind.
        model.progress.let { progress ->
            if (progress == null) {
                progressImage.gone()
                progressValue.text = null
            } else {
                val progressDrawable = RingProgressDrawable(progress)
                // Off-schedule items draw the ring in checklist_red instead of the accent colour.
                val progressColorResId = if (model.isOffSchedule) {
                    R.color.checklist_red
                } else {
                    R.color.accent_color
                }
                progressDrawable.setColor(
                    ContextCompat.getColor(viewContext, progressColorResId)
                )
                // The width is given in dp and scaled with this device's display metrics.
                progressDrawable.setStrokeWidthDp(
                    1.25f,
                    viewContext.resources.displayMetrics
                )
                progressImage.setImageDrawable(progressDrawable)
                // The integer progress is formatted through the checklists_progress_value string
                // resource.
                progressValue.text =
                    viewContext.getString(R.string.checklists_progress_value, progress)
                progressImage.visible()
            }
        }

        // The more button is handed to the base item's click wiring on every bind, so a recycled
        // holder gets this item's handling.
        bindClickListeners(moreButton)

        // Button visibility and alpha are applied last, after all content is bound.
        updateMoreButton(holder)
        applyAlpha(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ChecklistItemFlexibleItem) {
            return false
        }
        // Only the id is compared, so the adapter treats a model with changed title, status or
        // progress but the same id as the same item. hashCode below uses the same id to stay
        // consistent with this.
        return model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    /**
     * FlexibleAdapter calls this when it inflates a new item_checklist row; the holder is then
     * reused across binds.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ChecklistItemViewHolder {
        return ChecklistItemViewHolder(view, adapter)
    }

    /**
     * Checklist item view holder.
     */
    class ChecklistItemViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {

        val rootView: View = view

        /**
         * Each view is looked up once per holder rather than on every bind.
         */
        val icon: ImageView = rootView.findViewById(R.id.checklist_item_icon)
        val titleView: TextView = rootView.findViewById<AppCompatTextView>(R.id.checklist_item_title)
        val subtitleView: TextView = rootView.findViewById<AppCompatTextView>(R.id.checklist_item_subtitle)
        val statusView: TextView = rootView.findViewById<AppCompatTextView>(R.id.checklist_item_status)
        val modifiedView: TextView = rootView.findViewById<AppCompatTextView>(R.id.checklist_item_modified)
        val progressImage: ImageView = rootView.findViewById(R.id.checklist_item_progress_image)
        val progressValue: TextView = rootView.findViewById<AppCompatTextView>(
            R.id.checklist_item_progress_value
        )
        val moreButton: ImageButton = rootView.findViewById(R.id.checklist_item_more_button)
        val warningIcon: ImageView = rootView.findViewById(R.id.checklist_item_warning_icon)
        val favoriteIndicator: ImageView = rootView.findViewById(R.id.favorite_indicator)

        /**
         * This context supplies the colours, strings, resources and display metrics used during
         * bind.
         */
        val viewContext: Context = rootView.context
    }
}
