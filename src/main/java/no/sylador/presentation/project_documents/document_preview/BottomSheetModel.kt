/*
 * Holds the details of one document and binds them into a bottom sheet view tree. `bind` hides the
 * sheet first. It builds a status line from the version or uploader fields and shows the sheet
 * only when that line exists. It toggles the comment, issues, versions and annotate controls, then
 * delegates the approval section to `bindSubmittal` before wiring the accept and reject clicks to
 * the `DocumentPreviewMessages` listener. The model is Serializable, so it can be serialized only
 * if its `Submittal`, `DateTime` and `DocumentNodeType` values are serializable too.
 */
package no.sylador.presentation.project_documents.document_preview

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.Submittal
import no.sylador.domain.repository.documents.model.SubmittalStatus
import no.sylador.domain.repository.documents.model.getBackgroundColor
import no.sylador.domain.repository.documents.model.getTextColor
import org.joda.time.DateTime

data class BottomSheetModel(
    val title: String?,
    val companyName: String?,
    val comment: String?,
    val version: Int?,
    val type: DocumentNodeType?,
    val firstName: String?,
    val lastName: String?,
    val updatedAt: DateTime?,
    val showIssuesButton: Boolean,
    val showVersionsButton: Boolean,
    val showAnnotateButton: Boolean,
    val isOldRevision: Boolean,
    val canEditComment: Boolean,
    val submittal: Submittal?,
    val currentUserId: String
) : Serializable {

    /**
     * Fills the submittal area from `submittal` using null-safe view lookups, so absent views are
     * skipped. With a null submittal, the labels, title, comment, status text, status chip and
     * button group all end up gone, and both buttons are disabled at half alpha.
     */
    private fun bindSubmittal(view: View, context: Context) {
        val submittalTitle = submittal?.title
        val approverComment = submittal?.approver?.comment
        val approver = submittal?.approver
        val status = submittal?.status
        // Any missing link in the chain counts as no view permission, which later keeps the
        // approve or reject group hidden.
        val permission = submittal?.permissionsBundle?.canView ?: false

        // The section label appears when there is a title or any status at all, even when the
        // title itself stays hidden.
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_label)
            ?.visibleOrGone(!submittalTitle.isNullOrBlank() || status != null)
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_title)
            ?.text = submittalTitle ?: ""

        // The title and its label show only while the submittal is PENDING, and only for a
        // non-blank title.
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_title)?.visibleOrGone(
            !submittalTitle.isNullOrBlank() && status == SubmittalStatus.PENDING)
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_title_label)?.visibleOrGone(
            !submittalTitle.isNullOrBlank() && status == SubmittalStatus.PENDING)

        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_comment)?.text =
            approverComment

        // The approver comment shows for any status other than PENDING, null included, provided
        // the comment is not blank.
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_comment)
            ?.visibleOrGone(!approverComment.isNullOrBlank() && status != SubmittalStatus.PENDING)
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_comment_label)
            ?.visibleOrGone(!approverComment.isNullOrBlank() && status != SubmittalStatus.PENDING)

        val statusAt = approver?.statusAt?.toFormattedDate()
        val approverName = approver?.user?.displayName

        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_status_text)
            ?.visibleOrGone(status != null)
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_submittal_status_text)?.text =
            when (status) {
                SubmittalStatus.PENDING ->
                    context.getString(R.string.submittal_waiting_for_approve_from, approverName)
                SubmittalStatus.ACCEPTED, SubmittalStatus.ACCEPTED_WITH_COMMENT ->
                    context.getString(R.string.submittal_approved_by_at, statusAt, approverName)
                SubmittalStatus.REJECTED ->
                    context.getString(R.string.submittal_rejected_by_at, statusAt, approverName)
                SubmittalStatus.APPROVAL_NOT_REQUIRED ->
                    context.getString(R.string.submittal_approved_not_required)
                SubmittalStatus.NEW -> ""
                SubmittalStatus.EMPTY, null -> ""
            }

        // The group shows only when the current user is the approver, the status is PENDING and
        // `canView` is true. If any one of the three fails, the group is gone.
        view.findViewById<Group>(R.id.document_preview_bottom_sheet_submittal_buttons)
            ?.visibleOrGone(approver?.user?.userId == currentUserId && submittal?.status == SubmittalStatus.PENDING && permission)

        // With no status, the chip is hidden, and the debug message is logged only when a Timber
        // tree is planted.
        if (status == null) {
            view.findViewById<AppCompatTextView>(R.id.document_preview_submittal_status)?.visibleOrGone(false)
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.d("Can't display document submittal state")
            }
        } else {
            view.findViewById<AppCompatTextView>(R.id.document_preview_submittal_status)
                ?.text = status.localize(view.context.resources)

            val textColor = status.getTextColor()
            val backgroundColor = status.getBackgroundColor()
            // Colours are applied only when both are known. Otherwise the chip keeps whatever
            // colours it already had, but it is still shown with the localized text.
            if (textColor != null && backgroundColor != null) {
                view.findViewById<AppCompatTextView>(R.id.document_preview_submittal_status)?.setTextColor(textColor)
                view.findViewById<AppCompatTextView>(R.id.document_preview_submittal_status)
                    ?.background =
                    view.context
                        .getTintedDrawable(R.drawable.mtrl_shape_corner_radius_3dp_plain_background, backgroundColor)
            } else {
                logInfo("Trying to load unsupported submittal type")
            }
            view.findViewById<AppCompatTextView>(R.id.document_preview_submittal_status)?.visibleOrGone(true)
        }

        // The enabled state follows `canAccept` alone, regardless of whether the button group is
        // visible. A disabled button is drawn at 0.5 alpha so it looks inactive.
        val enableAcceptButton = submittal?.permissionsBundle?.canAccept ?: false
        view.findViewById<MaterialButton>(R.id.document_preview_bottom_sheet_approve_submittal_accept)?.let {
            it.isEnabled = enableAcceptButton
            if (enableAcceptButton) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.5f
            }
        }
        val enableRejectButton = submittal?.permissionsBundle?.canReject ?: false
        view.findViewById<MaterialButton>(R.id.document_preview_bottom_sheet_approve_submittal_reject)?.let {
            it.isEnabled = enableRejectButton
            if (enableRejectButton) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.5f
            }
        }
    }

    /**
     * The sheet starts gone and becomes visible only once a status line has been built below. The
     * submittal section and the button visibilities are bound either way.
     */
    fun bind(view: View, listener: DocumentPreviewMessages) {
        view.gone()
        // The scroll view's behaviour is replaced with the app-bar scrolling behaviour.
        // Reassigning the layout params makes the view pick up the changed behaviour.
        val layoutParams = view.findViewById<NestedScrollView>(R.id.document_details_bottom_sheet)
            ?.layoutParams as? CoordinatorLayout.LayoutParams
        layoutParams?.behavior = AppBarLayout.ScrollingViewBehavior()
        view.findViewById<NestedScrollView>(R.id.document_details_bottom_sheet)?.layoutParams = layoutParams

        val context = view.context
        var statusText: String? = null
        // External files show only the uploader's company. Other documents need all four of
        // `version`, `firstName`, `lastName` and `updatedAt`. For example, version 3 as the active
        // revision yields "<version> 3 (<active label>) <uploaded by> first last" followed by a
        // new line and the formatted date-time. If none of the cases match, `statusText` stays
        // null and the sheet stays gone.
        if (type == DocumentNodeType.EXTERNAL_FILE) {
            statusText = context.getString(R.string.uploaded_by) + " " + companyName
        } else if (version != null && firstName != null && lastName != null && updatedAt != null) {
            statusText = context.getString(R.string.version) + " " + version + " "
            if (isOldRevision.not()) {
                statusText += "(" + context.getString(R.string.active_version_not_old) + ") "
            }
            statusText += context.getString(R.string.uploaded_by) + " " + firstName + " " + lastName +
                    "\n" + updatedAt.toFormattedDateTime()
        }

        // The comment label and field stay visible when the comment is empty but editable, so the
        // user can still reach the edit icon.
        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_comment_label)?.visibleOrGone(
            !comment.isNullOrBlank() || canEditComment)

        view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_comment)?.visibleOrGone(
            !comment.isNullOrBlank() || canEditComment)

        val iconDrawable = context.resolveAttrDrawable(R.attr.baselineEditIcon, alpha = 0.6f)
        // The click listener reads the comment text at click time, not the value captured when
        // `bind` ran.
        view.findViewById<ImageView>(R.id.document_preview_bottom_sheet_comment_edit)?.let {
            it.setImageDrawable(iconDrawable)
            it.visibleOrGone(canEditComment)
            it.setOnClickListener(CommentEditClickListener(listener, view))
        }

        // These lookups are not null-safe, so the title, info and comment views must exist in the
        // layout, or binding throws.
        statusText?.let {
            view.visible()
            view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_title).text =
                title ?: ""
            view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_info).text =
                statusText
            view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_comment).text =
                comment ?: ""
        } ?: view.gone()

        // The issues button is toggled even when the sheet was left gone. This lookup is also not
        // null-safe.
        view.findViewById<AppCompatButton>(R.id.document_preview_bottom_sheet_show_related_issues_button).visibleOrGone(
            showIssuesButton)

        // Old revisions never show the versions button, whatever `showVersionsButton` says.
        view.findViewById<AppCompatButton>(R.id.document_preview_versions_button).let {
            if (showVersionsButton && isOldRevision.not()) {
                it.visible()
            } else {
                it.gone()
            }
        }

        if (showAnnotateButton) {
            view.findViewById<AppCompatButton>(R.id.document_advanced_viewer_button)?.visible()
        } else {
            view.findViewById<AppCompatButton>(R.id.document_advanced_viewer_button)?.gone()
        }

        // The submittal section is bound after the main fields, and its click handlers are
        // attached only afterwards.
        bindSubmittal(view, context)

        // The handlers pass `submittal?.id`, which is null when there is no submittal.
        view.findViewById<MaterialButton>(R.id.document_preview_bottom_sheet_approve_submittal_accept)
            ?.setOnClickListener { listener.onAcceptSubmittalClicked(submittal?.id) }
        view.findViewById<MaterialButton>(R.id.document_preview_bottom_sheet_approve_submittal_reject)
            ?.setOnClickListener { listener.onRejectSubmittalClicked(submittal?.id) }
    }

    /**
     * Holds the sheet's root view rather than the clicked view `v`, so it can look up the comment
     * field elsewhere in the sheet.
     */
    private class CommentEditClickListener(
        private val listener: DocumentPreviewMessages,
        private val view: View
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onCommentEditClicked(view.findViewById<AppCompatTextView>(R.id.document_preview_bottom_sheet_comment).text.toString())
        }
    }
}
