/*
 * Turns one checklist node model into a list row for a FlexibleAdapter-backed RecyclerView. The
 * adapter calls createViewHolder to look up the child views once, then calls bindViewHolder to
 * copy the title, subtitle, status counts, a ring progress icon and the more button state from the
 * model into those views. The model is the only state. Each bind sets every indicator's visibility
 * both ways because holders are reused across rows. Items compare and hash by the model id, so the
 * adapter treats two items with the same id as the same row.
 */
package no.sylador.presentation.project_checklists.adapter.checklist_node_item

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
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.presentation.project_checklists.adapter.ChecklistAbstractItem
import no.sylador.util.flexible.DrawableFactory
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.view.RingProgressDrawable

/**
 * Wraps a read-only model, and all row content comes from it at bind time.
 */
class ChecklistNodeItemAdapterItem(
    private val model: ChecklistNodeItemModel
) : ChecklistAbstractItem<ChecklistNodeItemAdapterItem.ChecklistNodeItemViewHolder>(), IHolder<ChecklistNodeItemModel> {

    override fun getModel(): ChecklistNodeItemModel = model

    init {
        // Only gap nodes can be selected in the adapter, and other nodes keep selection off.
        isSelectable = model.isGap
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_checklist_node
    }

    /**
     * The adapter calls this when it needs a new holder, and that holder can later be reused for
     * other items.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChecklistNodeItemViewHolder {
        return ChecklistNodeItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChecklistNodeItemViewHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        holder.titleView.text = model.title
        holder.subtitleView.text = model.subtitle

        // Each null count hides both its number and its bar, so a recycled holder never keeps a
        // view shown from an earlier row.
        with (holder) {
            // Show or hide indicators based on progress/null values
            if (model.verifiedCount == null) {
                verifiedCountView.gone()
                verifiedProgressView.gone()
            } else {
                verifiedCountView.visible()
                verifiedProgressView.visible()
            }

            if (model.completeCount == null) {
                completeCountView.gone()
                completeProgressView.gone()
            } else {
                completeCountView.visible()
                completeProgressView.visible()
            }

            if (model.incompleteCount == null) {
                incompleteCountView.gone()
                incompleteProgressView.gone()
            } else {
                incompleteCountView.visible()
                incompleteProgressView.visible()
            }

            if (model.inProgressCount == null) {
                inProgressProgressView.gone()
                inProgressCountView.gone()
            } else {
                inProgressProgressView.visible()
                inProgressCountView.visible()
            }

            warningIconView.visibleOrGone(model.isWarningIconVisible)

            // Hide or show progress icon
            model.progress.let {
                if (it == null) {
                    progressIconView.gone()
                    // Clearing the text keeps a reused holder from showing an earlier row's
                    // percentage.
                    progressValueView.text = ""
                } else {
                    // A progress of 0 still takes this branch, since only null hides the icon.
                    val progressDrawable = RingProgressDrawable(it)
                    // Color resource depends on whether the node is off schedule
                    val highlightColor = when (model.isOffSchedule) {
                        true -> R.color.issues_input_out_of_range
                        false -> R.color.checklists_progress_on_schedule
                    }
                    progressDrawable.setColor(ContextCompat.getColor(context, highlightColor))
                    // The value is converted with display metrics so the ring stroke keeps the
                    // same physical width on every screen density.
                    progressDrawable.setStrokeWidthDp(1.25f, context.resources.displayMetrics)
                    progressIconView.setImageDrawable(progressDrawable)
                    // The percent text is built from the string resource, with the raw progress
                    // integer as its argument.
                    progressValueView.text = context.getString(R.string.percent_progress_value, it)
                    progressIconView.visible()
                }
            }

            // Show the progress container only if there is any progress data
            val showProgressState =
                model.verifiedCount != null ||
                model.completeCount != null ||
                model.incompleteCount != null ||
                model.inProgressCount != null ||
                model.progress != null
            // For example, if all four counts are null and progress is 0, the container still
            // shows, because 0 is not null.
            progressContainerView.visibleOrGone(showProgressState)

            // If there are any checklist actions on the checklist node,
            // we should show a "more" button
            val permissionsBundle = model.permissionsBundle
            // Opening or rejecting, completing or unverifying each counts alone.
            val canOpenOrReject = permissionsBundle.canOpen || permissionsBundle.canReject
            val canCompleteOrUnverify = permissionsBundle.canComplete || permissionsBundle.canUnverify
            val canSetInProgressStatus = permissionsBundle.canSetInProgressStatus
            val canVerify = permissionsBundle.canVerify
            // Any single permission is enough, so a node where only canVerify is true still sets
            // this to true.
            val showMoreButton =
                canOpenOrReject ||
                canCompleteOrUnverify ||
                canSetInProgressStatus ||
                canVerify
            // Even with a permission, the button stays gone unless the model also reports enabled
            // options.
            moreButton.visibleOrGone(showMoreButton && model.hasEnabledOptions)

            // A null count becomes the text "null" here, but its view was already hidden above, so
            // nothing visible changes.
            completeCountView.text = model.completeCount.toString()
            verifiedCountView.text = model.verifiedCount.toString()
            incompleteCountView.text = model.incompleteCount.toString()
            inProgressCountView.text = model.inProgressCount.toString()

            // Ripple background on the front view
            val frontViewBackground = DrawableFactory.createRippleOrStateDrawable(
                0,
                ContextCompat.getColor(context, R.color.checklists_item_background),
                DrawableFactory.getHighlightColor(context)
            )
            // The ripple or state background is rebuilt and applied on every bind, using colors
            // read from the holder's context.
            DrawableFactory.applyBackground(
                frontView,
                frontViewBackground
            )

            // Wires the more button through the holder on every bind, after its visibility has
            // been set above.
            holder.bindClickListeners(moreButton)
        }
    }

    /**
     * Looks up all child views once per holder, so binding only assigns values.
     */
    class ChecklistNodeItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        /**
         * Kept for color, string and display-metric lookups during binding.
         */
        val context: Context = view.context
        val titleView: TextView = view.findViewById(R.id.checklist_node_item_title)
        val subtitleView: TextView = view.findViewById(R.id.checklist_node_item_subtitle)
        val completeCountView: TextView = view.findViewById(R.id.checklist_progress_complete_value)
        val verifiedCountView: TextView = view.findViewById(R.id.checklist_progress_verified_value)
        val verifiedProgressView: View = view.findViewById(R.id.checklist_progress_verified)
        val completeProgressView: View = view.findViewById(R.id.checklist_progress_complete)
        val incompleteProgressView: View = view.findViewById(R.id.checklist_progress_incomplete)
        val incompleteCountView: TextView =
            view.findViewById(R.id.checklist_progress_incomplete_value)
        val inProgressProgressView: View = view.findViewById(R.id.checklist_progress_in_progress)
        val inProgressCountView: TextView =
            view.findViewById(R.id.checklist_progress_in_progress_value)
        val progressIconView: ImageView = view.findViewById(R.id.checklist_item_details_progress)
        val warningIconView: ImageView = view.findViewById(R.id.checklist_item_warning_icon)
        val progressValueView: TextView = view.findViewById(R.id.checklist_progress_value)
        val progressContainerView: View = view.findViewById(R.id.checklists_progress)
        val moreButton: ImageButton = view.findViewById(R.id.checklist_node_item_more_button)
    }

    /**
     * Identity is the model id alone, so a row whose title or counts changed but whose id stayed
     * the same still counts as equal. Two items with null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChecklistNodeItemAdapterItem && other.model.id == model.id
    }

    /**
     * Hashes the same field that equals compares, and a null id hashes to 0, which matches the
     * equality of null ids.
     */
    override fun hashCode(): Int {
        return model.id.hashCode()
    }
}
