/*
 * Renders one issue row in a sectioned FlexibleAdapter list from an IssueItemModel, optionally
 * grouped under a HeaderItem. bindViewHolder picks a thumbnail source from the issue status and
 * thumbnail data. It then sets the text, unread styling, private, favorite, more-button, dimming
 * and change-request indicators on the holder's views. The holder looks up its views once in its
 * constructor and exposes them as fields for binding. Items are identified by issueId for equality
 * and hashing, whatever the row shows.
 */
package no.sylador.presentation.project_issues.issues.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flexibleadapter.items.ISectionable
import java.io.File
import no.sylador.R
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.loadImage
import no.sylador.core.extensions.loadImageFile
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.util.feature_flags.either
import no.sylador.util.feature_flags.featureFlag
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.flexible_adapter.item.HeaderItem

class IssueItem(issueItemModel: IssueItemModel, private var header: HeaderItem? = null) : AbstractFlexibleItem<IssueItem.ViewHolder>(), IHolder<IssueItemModel>, ISectionable<IssueItem.ViewHolder, HeaderItem> {

    private var model: IssueItemModel = issueItemModel

    /**
     * Evaluated on the first isQueued call and cached for the lifetime of this item; both QUEUED
     * and QUEUED_UPLOAD_FAILED count as queued.
     */
    private val queuedLazy = lazy {
        model.status == IssueStatus.QUEUED || model.status == IssueStatus.QUEUED_UPLOAD_FAILED
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_issue
    }

    override fun getModel(): IssueItemModel {
        return model
    }

    @SuppressLint("ResourceType")
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        val thumbnail = model.thumbnail
        val thumbnailUrl = thumbnail?.url
        val thumbnailKey = thumbnail?.key
        val ctx = holder.itemView.context

        // 8 dp converted to pixels, so placeholders sit inset; each successful load callback below
        // resets the padding to zero so the real image fills the view.
        val padding8: Int = 8.dpToPx().toInt()

        holder.thumbnailImageView.setPadding(
                padding8, padding8, padding8, padding8
        )

        // Open and reopened issues: a URL plus a key means a remote image; a non-blank URL with
        // neither key nor uniqueId is read as a local file path; anything else gets the themed
        // placeholder.
        if (model.status == IssueStatus.OPEN || model.status == IssueStatus.REOPENED) {
            if (thumbnailUrl != null && thumbnailKey != null) {
                holder.thumbnailImageView.loadImage(
                    target = thumbnailUrl,
                    key = thumbnailKey,
                    placeholder = R.drawable.issues_thumbnail_placeholder,
                    onSuccess = {
                        holder.thumbnailImageView.setPadding(0, 0, 0, 0)
                    }
                )
            } else if (thumbnailUrl != null && !thumbnailUrl.isBlank() && thumbnailKey == null && model.uniqueId == null) {
                // We're displaying issue from local media storage because thumbnail key is null
                holder.thumbnailImageView.loadImageFile(
                    file = File(thumbnailUrl),
                    onBitmapReady = {
                        holder.thumbnailImageView.setPadding(0, 0, 0, 0)
                    }
                )
            } else {
                val d = resolveAttrDrawable(ctx, R.attr.issues_issuePlaceholder)
                holder.thumbnailImageView.setImageDrawable(d)
            }
        } else if (isQueued()) {
            val placeholder = resolveAttrDrawable(ctx, R.attr.issues_issuePlaceholder)
            try {
                if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                    holder.thumbnailImageView.loadImageFile(
                        file = File(thumbnailUrl),
                        onBitmapReady = {
                            holder.thumbnailImageView.setPadding(0, 0, 0, 0)
                        }
                    )
                } else {
                    holder.thumbnailImageView.setImageDrawable(placeholder)
                }
            } catch (e: Exception) {
                logInfo("Couldn't load queued issue image because url is null")
            }
        } else if (model.status == IssueStatus.RESOLVED) {
            val resolved = resolveAttrDrawable(ctx, R.attr.issues_resolvedIssuePlaceholder)
            holder.thumbnailImageView.setImageDrawable(resolved)
        } else {
            val d = resolveAttrDrawable(ctx, R.attr.issues_issuePlaceholder)
            holder.thumbnailImageView.setImageDrawable(d)
        }

        // Prepare fields

        holder.titleTextView.text = model.title
        holder.issueUniqueIdTextView.text = model.uniqueId
        // A null uniqueId collapses the id line instead of leaving an empty gap.
        holder.issueUniqueIdTextView.visibleOrGone(model.uniqueId != null)


        holder.topRightTextView.text = model.topRightText

        // Null, empty or whitespace-only categories hide the line.
        holder.categoriesTextView.visibleOrGone(!model.categories.isNullOrBlank())
        holder.categoriesTextView.text = model.categories

        // Show favorite indicator
        "favorites_feature".featureFlag().either(
            on = {
                holder.favoriteIndicator.visibleOrGone(model.isFavorite)
            },
            off = {
                holder.favoriteIndicator.visibleOrGone(false)
            }
        )

        // Unread chip
        val number = model.number
        // Only a non-null number changes styling. Above zero, the title turns bold, the id bold
        // italic, and the chip appears. Zero or below restores normal and italic and hides the
        // chip. A null number leaves whatever typeface and chip state the view already had.
        if (number != null) {
            if (number > 0) {
                // Unread: emphasize the text and show the chip
                holder.titleTextView.setTypeface(null, Typeface.BOLD)
                holder.issueUniqueIdTextView.setTypeface(null, Typeface.BOLD_ITALIC)
                holder.unreadIssueChip.visible()
            } else {
                holder.titleTextView.setTypeface(null, Typeface.NORMAL)
                holder.issueUniqueIdTextView.setTypeface(null, Typeface.ITALIC)
                holder.unreadIssueChip.gone()
            }
        }


        // Show private issue indicator
        holder.privateIssueIndicatorImageView.visibleOrGone(model.isPrivate)


        // The more button shows only after a failed upload, while the half transparency below
        // applies only to issues still waiting in the queue. For example, QUEUED gives alpha 0.5
        // and no button, and QUEUED_UPLOAD_FAILED gives alpha 1 and the button.
        holder.moreButton.visibleOrGone(model.status == IssueStatus.QUEUED_UPLOAD_FAILED)

        holder.itemView.alpha = if (model.status == IssueStatus.QUEUED) {
            0.5f
        } else {
            1f
        }

        // Accepted and pending requests each show exactly one of the two icons; any other status
        // hides both.
        when (model.changeRequestStatus) {
            ChangeRequestStatus.ACCEPTED -> {
                holder.pendingChangeRequestImageView.gone()
                holder.acceptedChangeRequestImageView.visible()
            }
            ChangeRequestStatus.PENDING -> {
                holder.pendingChangeRequestImageView.visible()
                holder.acceptedChangeRequestImageView.gone()
            }
            else -> {
                holder.pendingChangeRequestImageView.gone()
                holder.acceptedChangeRequestImageView.gone()
            }
        }

        // Add `moreButton` to be clickable
        holder.addMoreButtonClickableView()
    }

    private fun isQueued(): Boolean {
        return queuedLazy.value
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Section header used by the adapter's sectioning; stored as given and replaceable through
     * setHeader.
     */
    override fun getHeader(): HeaderItem? {
        return header
    }

    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    /**
     * Identity is the issueId alone, so rows for the same issue match even when title or status
     * differ, and two items with a null issueId compare equal. hashCode maps null to the empty
     * string to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is IssueItem) {
            model.issueId == other.model.issueId
        } else false
    }

    override fun hashCode(): Int {
        return (model.issueId ?: "").hashCode()
    }

    fun getIssueItemModel(): IssueItemModel {
        return model
    }

    /**
     * Each child view is looked up once here, so bindViewHolder can set them without repeated
     * findViewById calls.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, false) {
        val thumbnailImageView: ImageView = view.findViewById(R.id.thumbnail_image_view)
        val acceptedChangeRequestImageView: ImageView = view.findViewById(R.id.accepted_change_request_image_view)
        val pendingChangeRequestImageView: ImageView = view.findViewById(R.id.pending_change_request_image_view)
        val issueUniqueIdTextView: TextView = view.findViewById(R.id.issue_unique_id_text_view)
        val titleTextView: TextView = view.findViewById(R.id.title_text_view)
        val topRightTextView: TextView = view.findViewById(R.id.top_right_text_view)
        val categoriesTextView: TextView = view.findViewById(R.id.categories_text_view)
        val privateIssueIndicatorImageView: ImageView = view.findViewById(R.id.private_issue_indicator_image_view)
        val unreadIssueChip: View = view.findViewById(R.id.unread_issue_chip)
        val moreButton: View = view.findViewById(R.id.issue_node_item_more_button)
        val favoriteIndicator: ImageView = view.findViewById(R.id.favorite_indicator)


        /**
         * Hands moreButton to the base holder's bindClickListeners; bindViewHolder calls this on
         * every bind.
         */
        fun addMoreButtonClickableView() {
            super.bindClickListeners(moreButton)
        }



    }

}
