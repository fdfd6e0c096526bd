/*
 * Shows one change request's details and lets a permitted user accept or reject it, acting as the
 * view for ChangeRequestPresenter. The presenter pushes data in through showDetails and the
 * loading and refresh setters, and user gestures (swipe, accept or reject confirmation, discard,
 * back, home) are forwarded back to the presenter. The actionsEnabled flag, set through
 * setRefreshing, decides whether the discard menu item appears, so the menu is rebuilt each time
 * the flag changes. The screen closes either with a ChangeRequestDetailsResult through showResult
 * or through the default back behaviour in showEmptyState.
 */
package no.sylador.presentation.change_request.change_request_details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.change_request_details_activity.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.loadImageWithKey
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.toColorPair
import no.sylador.domain.repository.change_requests.model.toLocalizedString
import no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment.ChangeRequestConfirmationDialog
import no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment.ChangeRequestConfirmationDialogType
import no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment.ChangeRequestConfirmationListener

class ChangeRequestDetailsActivity : MvpAppCompatActivity<ChangeRequestDetailsView, ChangeRequestDetailsBundle, ChangeRequestPresenter>(),
        ChangeRequestDetailsView, ChangeRequestConfirmationListener {
    /**
     * Read by onPrepareOptionsMenu to show and enable the discard item; it starts false, so the
     * item stays hidden until setRefreshing(true).
     */
    private var actionsEnabled = false

    /**
     * Builds this screen's component from the app-wide component and injects this activity's
     * members, which supplies the presenter.
     */
    override fun inject() {
        ChangeRequestDetailsComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(true)
        separator.gone()

        // A pull gesture only asks the presenter to reload; the spinner itself is switched through
        // setEditable.
        change_request_details_swipe_to_refresh.setOnRefreshListener { presenter?.requestRefresh() }
        // The pull distance that triggers a refresh equals the subheader height, with the float
        // dimension truncated to an int.
        change_request_details_swipe_to_refresh.setDistanceToTriggerSync(
            resources.getDimension(R.dimen.subheader_height).toInt()
        )

    }

    override fun showDetails(changeRequest: ChangeRequestDetails) {

        change_request_details_container.visible()
        cost_text_view.text = changeRequest.formattedCostValue
        // daysImpact both picks the plural form and fills the number; a null value is treated as 0
        // for both.
        days_impact_text_view.text = resources.getQuantityString(
                R.plurals.days_impact,
                changeRequest.daysImpact.orZero(),
                changeRequest.daysImpact.orZero()
        )
        description_text_view.text = changeRequest.title ?: ""

        // If status is null or yields no color pair, the label is hidden; otherwise the pair's
        // first value is the text color and the second tints the background.
        changeRequest.status?.toColorPair()?.let {
            status_text_view.text = changeRequest.status.toLocalizedString(this)
            status_text_view.setTextColor(ContextCompat.getColor(this, it.first))
            status_text_view.background = getTintedDrawable(R.drawable.diamond_status_label_background, it.second)
        } ?: status_text_view.gone()

        val createdAt = "${getString(R.string.created_at)} ${changeRequest.formattedCreatedAt}\n" +
                "${getString(R.string.created_by)} ${changeRequest.authorName}"
        created_by_text_view.text = createdAt

        val isChangeRequestAccepted = changeRequest.status == ChangeRequestStatus.ACCEPTED
        val isChangeRequestRejected = changeRequest.status == ChangeRequestStatus.REJECTED
        // Only accepted or rejected requests show who decided and when; any other status makes the
        // line invisible, which keeps its layout space, unlike gone.
        if (isChangeRequestAccepted || isChangeRequestRejected) {
            val state = if (isChangeRequestAccepted) "${getString(R.string.accepted)} " else "${getString(R.string.rejected)} "
            var acceptedOrRejectedBy = "" + state + changeRequest.formattedUpdatedAt + "\n" +
                    "${getString(R.string.change_request_edited_by)} ${changeRequest.editorName}"
            rejected_by_text_view.text = acceptedOrRejectedBy
            rejected_by_text_view.visible()
        } else {
            rejected_by_text_view.invisible()
        }

        top_right_text_view.text = changeRequest.relatedIssueShortTimeSince
        title_text_view.text = changeRequest.relatedIssueTitle

        // With a thumbnail URL the image loads with its key and no padding; without one, a themed
        // placeholder is shown inset by 6dp on each side with no background.
        changeRequest.relatedIssueThumbnailUrl?.let {
            thumbnail_image_view.loadImageWithKey(
                    url = changeRequest.relatedIssueThumbnailUrl,
                    key = changeRequest.relatedIssueThumbnailKey
            )
            thumbnail_image_view.setPadding(0, 0, 0, 0)
        } ?: kotlin.run {
            val drawable = resolveAttrDrawable(R.attr.issues_issuePlaceholder)
            thumbnail_image_view.setImageDrawable(drawable)

            val padding = 6.dpToPx().toInt()
            thumbnail_image_view.setPadding(padding, padding, padding, padding)
            thumbnail_image_view.background = null
        }

        issue_layout_container.setOnClickListener { presenter?.openIssueChat() }

        issue_node_item_more_button.gone()

        // Accept and reject appear only for users allowed to decide; each opens a confirmation
        // dialog instead of acting at once, and the choice comes back through onPositiveClick.
        if (changeRequest.canUserAcceptRequest) {
            change_request_details_button_container.visible()
            accept_button.setOnClickListener { showConfirmation(ChangeRequestConfirmationDialogType.ACCEPT) }
            reject_button.setOnClickListener { showConfirmation(ChangeRequestConfirmationDialogType.REJECT) }
        } else {
            change_request_details_button_container.gone()
        }

        // The cost and days-impact labels and values are shown or hidden together.
        val visibility = if (changeRequest.isChangeRequestCostVisible) View.VISIBLE else View.GONE
        cost_label.visibility = visibility
        cost_text_view.visibility = visibility
        days_impact_label.visibility = visibility
        days_impact_text_view.visibility = visibility
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.model_details, menu)
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu; the null-safe lookup copes with a menu that
     * lacks the discard item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val discardButton = menu.findItem(R.id.discard_changes_item)
        discardButton?.apply {
            isVisible = actionsEnabled
            isEnabled = actionsEnabled
        }
        return true
    }

    /**
     * Hands the result to the caller under KEY_CHANGE_REQUEST_DETAILS_RESULT with RESULT_OK, then
     * closes the screen.
     */
    override fun showResult(changeRequestDetailsResult: ChangeRequestDetailsResult) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("KEY_CHANGE_REQUEST_DETAILS_RESULT", changeRequestDetailsResult)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * Stores the flag that drives the discard item and forces onPrepareOptionsMenu to run again.
     */
    override fun setRefreshing(value: Boolean) {
        actionsEnabled = value
        invalidateOptionsMenu()
    }

    /**
     * Drives the swipe-to-refresh spinner.
     */
    override fun setEditable(value: Boolean) {
        change_request_details_swipe_to_refresh.isRefreshing = value
    }

    /**
     * While true, the cost label reads the accepting-request text instead of the cost title.
     */
    override fun setLoading(value: Boolean) {
        cost_label.text = when (value) {
            true -> getString(R.string.accepting_request)
            false -> getString(R.string.cost)
        }
    }

    override fun onPositiveClick(dialog: ChangeRequestConfirmationDialog) {
        super.onPositiveClick(dialog)
        // The dialog type decides the presenter call; any other type does nothing.
        when (dialog.type) {
            ChangeRequestConfirmationDialogType.ACCEPT -> presenter?.acceptRequest()
            ChangeRequestConfirmationDialogType.REJECT -> presenter?.rejectRequest()
            else -> Unit
        }
    }

    override fun onNegativeClick(dialog: ChangeRequestConfirmationDialog) {
        super.onNegativeClick(dialog)
    }

    fun showConfirmation(type: ChangeRequestConfirmationDialogType) {
        ChangeRequestConfirmationDialog.Companion.show(this, type)
    }

    /**
     * Returns true for every item, so even unmatched items count as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> presenter?.returnResult()
            R.id.discard_changes_item -> showDiscardDialog()
        }
        return true
    }

    /**
     * Does not call super, so back alone never closes the screen; the presenter decides, and
     * closing happens through showResult or showEmptyState.
     */
    override fun onBackPressed() {
        presenter?.returnResult()
    }

    override val layoutResId: Int? = R.layout.change_request_details_activity

    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setMessage(getString(R.string.discard_changes))

        builder.setPositiveButton(getString(R.string.discard), { dialog, _ ->
            dialog.dismiss()
            // Discard dismisses the dialog and asks the presenter to load the result; cancel only
            // dismisses.
            presenter?.loadResult()
        })

        builder.setNegativeButton(getString(R.string.cancel), { dialog, _ ->
            dialog.dismiss()
        })
        builder.show()
    }

    /**
     * Calls the inherited back behaviour directly, bypassing the override above, so the activity
     * closes without setting a result here.
     */
    override fun showEmptyState() {
        super.onBackPressed()
    }
}
