/*
 * Renders one issue's details screen for a presenter and turns its widget events into Rx streams
 * that the presenter subscribes to. Display flows one way: the presenter calls the
 * IssueDetailsView setters, and each one looks up a view by id and writes its text, visibility,
 * checked state or enabled state. Input flows the other way through four lazily built observables
 * returned by the observe methods. Dialog button callbacks and the swipe-to-refresh, back and up
 * handlers call presenter methods directly. The only state kept here is the chip adapter, the last
 * subtitle text and the members-section flag.
 */
package no.sylador.presentation.project_issues.issue_details

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

import eu.davidea.flexibleadapter.FlexibleAdapter

import io.reactivex.Observable

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_issues.issue_details.adapter.ChipItem
import no.sylador.presentation.project_issues.issue_details.adapter.ChipsLayoutManager

/**
 * The type arguments bind the view interface, the IssueDetailsBundle carrying project and issue
 * ids, and the presenter type; presenter is used throughout as the inherited instance.
 */
class IssueDetailsActivity : MvpAppCompatActivity<IssueDetailsView, IssueDetailsBundle, IssueDetailsPresenter>(),
                                IssueDetailsView {

    override val layoutResId = R.layout.activity_issue_details

    /**
     * Starts with no items; onCreate attaches it to the category list with ChipsLayoutManager, and
     * showEntries replaces its contents.
     */
    private val categoryAdapter = FlexibleAdapter<ChipItem>(null)

    /**
     * Written and read only by setRefreshing.
     */
    private var membersSectionVisible = false

    /**
     * Holds the last value passed to showSubtitle and is returned by getDescription; it is an
     * empty string until the first showSubtitle call.
     */
    private var issueTitle = ""

    // region Observables

    private val _issueVisibilityChanges: Observable<Boolean> by lazy {
        // by lazy defers these findViewById lookups to the first access, so observeStatusChange
        // must first be called after the layout is inflated; every later access returns the same
        // Observable.
        findViewById<View>(R.id.issue_details_visibility_modifier)
            .findViewById<Switch>(R.id.view_visibility_modifier_switch)
            .checkedChanges()
            .orEmptyObservable()
    }

    private val _editTitleClicks: Observable<Unit> by lazy {
        findViewById<ImageView>(R.id.edit_title)
            .clicks()
            .orEmptyObservable()
    }

    private val _unlinkIssueFromChecklistClicks: Observable<Unit> by lazy {
        findViewById<ImageView>(R.id.related_checklist_info_delete_button)
            .clicks()
            .orEmptyObservable()
    }

    private val _relatedChecklistClicks: Observable<Unit> by lazy {
        findViewById<View>(R.id.issue_details_related_checklist_section)
            .clicks()
            .orEmptyObservable()
    }

    // endregion

    override fun inject() {
        // Builds this screen's component from the app-wide App.appComponent and injects its
        // dependencies into this activity.
        IssueDetailsComponentImpl.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
        title = getString(R.string.issues_details_title)
        findViewById<ImageView>(R.id.edit_title).apply {
            setImageDrawable(resolveAttrDrawable(R.attr.issues_deleteIcon, 0.6f))
        }
        findViewById<ImageView>(R.id.related_checklist_info_delete_button).apply {
            setImageDrawable(resolveAttrDrawable(R.attr.issues_editIcon, 0.6f))
        }
        findViewById<SwipeRefreshLayout>(R.id.issue_details_swipe_to_refresh).apply {
            // A pull only notifies the presenter; the spinner itself is switched on and off
            // through setEditable.
            setOnRefreshListener { presenter.requestRefresh() }
        }
        findViewById<RecyclerView>(R.id.category_recycler_view).apply {
            adapter = categoryAdapter
            layoutManager = ChipsLayoutManager(context)
        }
    }

    /**
     * Skips super, so the back key closes the screen only through presenter.closeWithResult, the
     * same path the toolbar up arrow takes.
     */
    override fun onBackPressed() {
        presenter.closeWithResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Returns true after delegating, marking the up arrow as handled so it is not
            // processed further.
            android.R.id.home -> {
                presenter.closeWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showInputDialog(currentTitle: String, onPositive: (newTitle: String) -> Unit) {
        // The input is prefilled with currentTitle and empty input is disallowed.
        // alwaysCallInputCallback makes TitleInputValidator re-check on every edit, so "   " or a
        // 256-character title disables the positive button while "Leak" enables it. On confirm,
        // TitleSubmitListener hands the text to onPositive.
        MaterialDialog.Builder(wrapWithTheme())
            .title(R.string.issues_details_edit_title_dialog)
            .positiveText(R.string.issues_details_edit_title_positive)
            .negativeText(R.string.issues_details_edit_title_negative)
            .alwaysCallInputCallback()
            .inputRangeRes(1, 255, R.color.issues_input_out_of_range)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            .input(null, currentTitle, false, TitleInputValidator)
            .onPositive(TitleSubmitListener(onPositive))
            .show()
    }

    override fun getDescription() = issueTitle

    override fun setHidden(value: Boolean) {
        // Looks up closed_by across the whole layout, while showStatus looks it up inside the
        // title section.
        findViewById<AppCompatTextView>(R.id.closed_by).visibleOrGone(value)
    }

    override fun setFavorite(value: Boolean) {
        // Sets the same switch whose checkedChanges feed observeStatusChange.
        findViewById<View>(R.id.issue_details_visibility_modifier)
            .findViewById<Switch>(R.id.view_visibility_modifier_switch).isChecked = value
    }

    override fun setSaveButtonEnabled(value: Boolean) {
        // Enables the button whose clicks feed observeDeleteClicks; setCommentsEnabled shows or
        // hides that same button.
        findViewById<View>(R.id.issue_details_related_checklist_section)
            .findViewById<ImageView>(R.id.related_checklist_info_delete_button).isEnabled = value
    }

    override fun showSubtitle(value: String) {
        // Stored so that getDescription can return it later.
        issueTitle = value
        findViewById<View>(R.id.issue_details_title_section)
            .findViewById<AppCompatTextView>(R.id.title).text = value
    }

    override fun showAuthor(value: String) {
        findViewById<View>(R.id.issue_details_visibility_modifier)
            .findViewById<AppCompatTextView>(R.id.view_visibility_modifier_title).text = value
    }

    override fun showStatus(value: String) {
        findViewById<View>(R.id.issue_details_title_section)
            .findViewById<AppCompatTextView>(R.id.closed_by).text = value
    }

    override fun showTitle(value: String) {
        findViewById<View>(R.id.issue_details_title_section)
            .findViewById<AppCompatTextView>(R.id.created_by).text = value
    }

    /**
     * Accepts null, which the TextView shows as empty text.
     */
    override fun showDate(value: String?) {
        findViewById<View>(R.id.issue_details_members_section)
            .findViewById<AppCompatTextView>(R.id.members_info).text = value
    }

    override fun showLabel(value: String) {
        findViewById<View>(R.id.issue_details_description_section)
            .findViewById<AppCompatTextView>(R.id.description).text = value
    }

    override fun setDescription(value: String) {
        findViewById<View>(R.id.issue_details_related_checklist_section)
            .findViewById<AppCompatTextView>(R.id.related_checklist_info).text = value
    }

    override fun showMessage(value: String) {
        findViewById<View>(R.id.issue_details_tasks_section)
            .findViewById<AppCompatTextView>(R.id.tasks_info).text = value
    }

    override fun showHeader(value: String) {
        findViewById<View>(R.id.issue_details_change_request_section)
            .findViewById<AppCompatTextView>(R.id.change_request_info).text = value
    }

    override fun setLocked(value: Boolean) {
        // Shows or hides the whole change-request section, not just its text.
        findViewById<View>(R.id.issue_details_change_request_section).visibleOrGone(value)
    }

    override fun setRefreshing(value: Boolean) {
        // Records the flag in membersSectionVisible before applying it to the members section.
        membersSectionVisible = value
        findViewById<View>(R.id.issue_details_members_section).visibleOrGone(membersSectionVisible)
    }

    override fun setProgressVisible(value: Boolean) {
        findViewById<ImageView>(R.id.edit_title).visibleOrGone(value)
    }

    override fun showReference(title: String, message: String, positive: String) {
        // The positive button confirms through toggleIssueVisibility. Both the negative button and
        // cancelling by back or an outside touch call reapplyVisibility, so the presenter is told
        // about every way of leaving without confirming.
        AlertDialog.Builder(this, R.style.issues_AlertDialogTheme).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positive) { dialog: DialogInterface, _ ->
                presenter.toggleIssueVisibility()
                dialog.dismiss()
            }
            setNegativeButton(R.string.common_cancel) { _, _ ->
                presenter.reapplyVisibility()
            }
            setOnCancelListener {
                presenter.reapplyVisibility()
            }
        }.show()
    }

    override fun setCommentsEnabled(value: Boolean) {
        findViewById<View>(R.id.issue_details_related_checklist_section)
            .findViewById<ImageView>(R.id.related_checklist_info_delete_button)
            .visibleOrGone(value)
    }

    override fun showFullDetails(title: String, positiveText: String, negativeText: String) {
        // Only the positive button has a handler, which calls unlinkCurrentChecklist; the negative
        // button simply closes the dialog.
        MaterialDialog.Builder(wrapWithTheme())
            .title(title)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive { dialog, _ ->
                presenter.unlinkCurrentChecklist()
                dialog.dismiss()
            }
            .show()
    }

    override fun showEntries(categories: List<ChipItem>) {
        // Non-empty input replaces all chips. Empty input hides the list and shows the
        // placeholder. Each branch sets which of the two is visible.
        if (categories.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.category_recycler_view).visible()
            findViewById<AppCompatTextView>(R.id.category_placeholder).invisible()
            categoryAdapter.run {
                clear()
                // Clearing first and then inserting at index 0 leaves the adapter holding exactly
                // categories, in the given order.
                addItems(0, categories)
            }
        } else {
            // The adapter keeps its previous chips in this branch; they are only hidden behind the
            // placeholder.
            findViewById<RecyclerView>(R.id.category_recycler_view).invisible()
            findViewById<AppCompatTextView>(R.id.category_placeholder).visible()
        }
    }

    override fun setLoading(value: Boolean) {
        findViewById<LinearLayout>(R.id.issue_details_visibility_modifier_section).visibleOrGone(value)
    }

    override fun setEditable(value: Boolean) {
        // Drives the swipe-to-refresh spinner that onCreate wired to requestRefresh.
        findViewById<SwipeRefreshLayout>(R.id.issue_details_swipe_to_refresh).isRefreshing = value
    }

    /**
     * Each observe method returns the one cached lazy Observable, so repeated calls return the
     * same instance.
     */
    override fun observeRetry() = _relatedChecklistClicks

    override fun observeSave() = _editTitleClicks

    override fun observeStatusChange() = _issueVisibilityChanges

    override fun observeDeleteClicks() = _unlinkIssueFromChecklistClicks

}
