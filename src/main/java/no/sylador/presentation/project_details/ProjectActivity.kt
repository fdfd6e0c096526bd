/*
 * Shows one project's dashboard: a header fragment, a two-column grid of cards, a collapsing app
 * bar, pull-to-refresh and an options menu, with the presenter deciding what appears through the
 * ProjectView callbacks. onCreate wires the adapter, the refresh listener and an app-bar offset
 * subscription, which onDestroy disposes. Card clicks, menu items, back and refresh are passed to
 * the presenter. Results from launched screens come back through onActivityResult, where the
 * request code routes them to the presenter or to the check-in toggle. A confirmation dialog gates
 * the project behind acknowledging HSE rules: confirming opens the HSE documents, and cancelling
 * leaves through the presenter's finish path.
 */
package no.sylador.presentation.project_details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.MaterialToolbar

import com.jakewharton.rxbinding3.material.offsetChanges

import eu.davidea.flexibleadapter.FlexibleAdapter

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_project_details.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.loadImageWithKey
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationListener
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckinsResult
import no.sylador.presentation.project_details.adapter.category_item.ProjectCardItem
import no.sylador.presentation.project_details.adapter.category_item.ProjectCardItemModel
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderBundle
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderFragment
import no.sylador.presentation.project_documents.document_browser.HseDocumentBrowserResult
import no.sylador.presentation.project_reports.ProjectReportsBundle
import no.sylador.presentation.project_settings.ProjectSettingsResult

/**
 * Acts as the item click listener for its own card adapter and as the listener for the
 * confirmation dialog, so both kinds of callback land in methods of this class.
 */
class ProjectActivity : MvpAppCompatActivity<ProjectView, ProjectBundle, ProjectDetailsPresenter>(),
    ProjectView,
    FlexibleAdapter.OnItemClickListener,
    CompleteConfirmationListener,
    pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks {

    /**
     * Set by setupAppBarOffsetListener during onCreate and disposed in onDestroy; it stays null if
     * onCreate never reached that call.
     */
    private var subscription: Disposable? = null

    /**
     * Stored by showTitle; when non-null it replaces the default body text of the acknowledgement
     * dialog built in showNoProjects.
     */
    private var hseRulesNote: String? = null

    /**
     * Written only by setEditable and read in onPrepareOptionsMenu to show and enable the project
     * info item.
     */
    private var exportEnabled: Boolean = false

    /**
     * Written together with exportEnabled and read in onPrepareOptionsMenu for the settings item.
     */
    private var completeActionEnabled: Boolean = false

    /**
     * Assigned in onCreate, so any callback that uses it earlier, such as showCards, would hit an
     * uninitialised lateinit property.
     */
    lateinit var adapter: FlexibleAdapter<ProjectCardItem>

    /**
     * Starts true, so the first offset emission with the bar expanded clears the title. If the bar
     * starts collapsed, the title stays unchanged until it is expanded once.
     */
    private var titleCollapsed = true

    /**
     * Pulls dependencies from the application's component graph; the cast requires the application
     * object to be App.
     */
    override fun inject() {
        (applicationContext as App).appComponent.projectDetailsComponent.factoryProvider.inject(this)
    }

    override val layoutResId: Int? = R.layout.activity_project_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Holds the enter transition back until supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition()

        val projectInformationHeader = ProjectInformationHeaderFragment()
            .setSerializableArgument(ProjectInformationHeaderBundle())
        // Puts a fresh header fragment, built from a default bundle, into the header container.
        projectInformationHeader.commitFragment(R.id.project_information_header, supportFragmentManager, false)

        // Set up the toolbar.
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
        // The visible title comes from the collapsing toolbar layout instead, so the action bar's
        // own title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Starts with no items; showCards supplies the list later. setStickyHeaderElevation
        // returns the adapter, which lets the click listener be assigned in the same chain.
        adapter = FlexibleAdapter(null)
        adapter.setStickyHeaderElevation(6)
            .mItemClickListener = this

        project_recycler_view.setHasFixedSize(true)
        // Lays the cards out two per row.
        project_recycler_view.layoutManager = GridLayoutManager(this, 2)
        project_recycler_view.adapter = adapter

        // Listener for pull-to-refresh gesture
        with(project_details_swipe_to_refresh) {
            // Set the distance that the cursor must be dragged to trigger refresh.
            setDistanceToTriggerSync(resources.getDimension(R.dimen.app_bar_size_material_normal).toInt())
            setOnRefreshListener {
                // The check-in toggle releases its resources before the presenter is asked to
                // reload.
                toggle_checked_in.releaseResources()
                presenter.requestRefresh()
            }
            isEnabled = true
        }
        setupAppBarOffsetListener()
    }

    private fun setupAppBarOffsetListener() {
        // The offset is 0 when the bar is fully expanded and -totalScrollRange when it is fully
        // collapsed. With a range of 300, an offset of -300 sums to 0 and sets the title; an
        // offset of -120 sums to 180 and clears it. The titleCollapsed checks keep the title from
        // being rewritten on every scroll pixel.
        subscription = app_bar.offsetChanges().subscribe({
            if (it + app_bar.totalScrollRange == 0) {
                // Collapsed
                if (!titleCollapsed) {
                    titleCollapsed = true

                    collapsing_toolbar_layout.title = getString(R.string.projects_title)
                }
            } else {
                // Not collapsed

                if (titleCollapsed) {
                    titleCollapsed = false

                    collapsing_toolbar_layout.title = ""
                }
            }
        }, { timber.log.Timber.e(it) })
    }

    /**
     * The tinted icon is set only when the project is offline-capable; otherwise the view is
     * removed from layout.
     */
    override fun showAvailableOffline(availableOffline: Boolean) {
        if (availableOffline) {
            project_is_available_offline.setImageDrawable(getTintedDrawable(this, R.drawable.ic_empty_state_offline, R.color.available_offline_tint))
        }
        project_is_available_offline.visibleOrGone(availableOffline)
    }

    override fun showDetails(
        projectId: String,
        url: String?,
        companyName: String?
    ) {
        // The logo is loaded only when both values are present, and companyName serves only as
        // that presence check. Using invisible rather than gone keeps the logo's layout space.
        if (url != null && companyName != null) {
            company_logo_image_view.visible()
            company_logo_image_view.loadImageWithKey(url,
                "project-item-company-logo $projectId", null)
        } else {
            company_logo_image_view.invisible()
        }
    }

    /**
     * Replaces the adapter's whole data set with the given card items.
     */
    override fun showCards(unreadIssuesCount: List<ProjectCardItem>) = adapter.updateDataSet(unreadIssuesCount)

    /**
     * Given 40, the label is formatted with 40 and the bar is set to 40. A null hides the whole
     * progress group.
     */
    override fun showCounter(progress: Int?) {
        if (progress != null) {
            checklists_progress_value.text = getString(R.string.checklist_progress, progress)
            checklists_progress.progress = progress
            checklists_progress_group.visible()
        } else {
            checklists_progress_group.gone()
        }
    }

    /**
     * Loads the toolbar image under the given key; a null url falls back to the placeholder
     * drawable.
     */
    override fun showMessage(url: String?, key: String?) {
        if (url != null) {
            toolbar_image.loadImageWithKey(url, key, null)
        } else {
            toolbar_image.setImageResource(R.drawable.placeholder)
        }
    }

    /**
     * One flag drives both menu items. invalidateOptionsMenu makes the system call
     * onPrepareOptionsMenu again so the change shows.
     */
    override fun setEditable(enabled: Boolean) {
        exportEnabled = enabled
        completeActionEnabled = enabled
        invalidateOptionsMenu()
    }

    override fun showTitle(title: String?) {
        hseRulesNote = title
    }

    override fun updateToggleCheckIn(requestCode: Int) = toggle_checked_in.onPermissionDenied(requestCode)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is never checked. Each branch reads a Serializable from the extras, and
        // missing data or a wrong type gives null through the safe cast.
        when {
            // Open project settings result
            requestCode == ProjectSettingsRc -> {
                // The settings result is passed on even when null, and a refresh follows in every
                // case.
                presenter.onProjectSettingsResult(data?.extras
                    ?.getSerializable("KEY_PROJECT_SETTINGS") as? ProjectSettingsResult)
                presenter.requestRefresh(false)
            }

            // Acknowledging the HSE Rules
            requestCode == 118 -> {
                val hseDocumentsResult = data?.extras
                    ?.getSerializable("KEY_HSE_DOCUMENTS_RESULT") as? HseDocumentBrowserResult
                // There are three outcomes here. Accepted calls acknowledgeHse, declined shows the
                // acknowledgement dialog again, and no result at all only triggers a refresh.
                if (hseDocumentsResult != null && hseDocumentsResult.hasAcceptedHseRules) {
                    presenter.acknowledgeHse()
                } else if (hseDocumentsResult != null && !hseDocumentsResult.hasAcceptedHseRules) {
                    showNoProjects()
                }
                if (hseDocumentsResult == null) {
                    presenter.requestRefresh(false)
                }
            }

            // Tracking check in status
            requestCode == 153 -> {
                val memberCheckinsResult = data?.extras
                    ?.getSerializable("MEMBER_CHECKINS_RESULT") as? MemberCheckinsResult
                // The toggle's resources are released only when the current user's own check-in
                // changed.
                if (memberCheckinsResult != null && memberCheckinsResult.hasChangedCurrentUserCheckin) {
                    toggle_checked_in.releaseResources()
                }
            }
        }
    }

    override fun setFabVisible(isVisible: Boolean) {
        // Drives the pull-to-refresh spinner from the flag.
        project_details_swipe_to_refresh.isRefreshing = isVisible
    }

    override fun setRefreshing(canViewCatenda: Boolean) {
        // Shows or hides the tile, sets its title text, hides its subtitle and routes its clicks
        // to the presenter.
        catenda_tile.visibleOrGone(canViewCatenda)
        catenda_tile.findViewById<AppCompatTextView>(R.id.catenda_tile_title).text = getString(R.string.projects_catenda_title)
        catenda_tile.findViewById<AppCompatTextView>(R.id.catenda_tile_subtitle).visibleOrGone(false)
        catenda_tile.setOnClickListener { presenter.openCatenda() }
    }

    override fun showNoProjects() {
        // The stored and the remote project both ask for the gate; it shows once.
        supportFragmentManager.executePendingTransactions()
        // Pending transactions are run first, so that a dialog committed but not yet added can
        // still be found by its tag.
        if (supportFragmentManager.findFragmentByTag(CompleteConfirmationDialogFragment.TAG) != null) return
        val title = getString(R.string.project_details_hse_document_ack_dialog_title)
        // The body text travels in the bundle's comment field.
        val subtitle = (hseRulesNote ?: getString(R.string.project_details_hse_document_ack_dialog_text))
        val completeButton = getString(R.string.project_details_hse_document_ack_dialog_complete_button)
        val completeInputHint = getString(R.string.project_details_hse_document_ack_input_hint)

        showCompleteConfirmationDialog(CompleteConfirmationDialogBundle(
            title = title,
            positiveActionText = completeButton,
            isCommentMandatory = false,
            categories = null,
            hint = completeInputHint,
            comment = subtitle
        ))
    }

    override fun onConfirm(
        dialog: CompleteConfirmationDialogFragment,
        comment: String,
        action: Action?,
        issueCategories: List<IssueCategory>?
    ) {
        super.onConfirm(dialog, comment, action, issueCategories)
        // Confirming moves on to the HSE documents instead of finishing.
        presenter.openHseDocuments()
    }

    override fun onCancel(dialog: CompleteConfirmationDialogFragment) {
        super.onCancel(dialog)
        // Cancelling leaves through onBackPressed, which hands finishing to the presenter.
        onBackPressed()
    }

    fun showCompleteConfirmationDialog(completableDialogBundle: CompleteConfirmationDialogBundle) = CompleteConfirmationDialogFragment
        .show(this, completableDialogBundle)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_project_details, menu)
        // Returning true shows the menu; item visibility is settled in onPrepareOptionsMenu.
        return true
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // Dispatches on the card model's type. Reports opens directly with the project id from the
        // presenter's bundle, not through a presenter method. An unmatched model or a null item
        // only logs, and only when a Timber tree is planted.
        when (adapter.getItem(position)?.model) {
            is ProjectCardItemModel.IssuesCardModel -> presenter.openIssues()
            is ProjectCardItemModel.DocumentsCardModel -> presenter.openDocuments()
            is ProjectCardItemModel.TasksCardModel -> presenter.openTasks()
            is ProjectCardItemModel.MilestonesCardModel -> presenter.openMilestones()
            is ProjectCardItemModel.ChecklistsCardModel -> presenter.openChecklists()
            is ProjectCardItemModel.ChangeRequestsCardModel -> presenter.openChangeRequests()
            is ProjectCardItemModel.MembersCardModel -> presenter.openMembers()
            is ProjectCardItemModel.ReportsCardModel -> goToProjectReports(ProjectReportsBundle(presenter.bundle.projectId))
            is ProjectCardItemModel.RfiCardModel -> presenter.openRfi()
            is ProjectCardItemModel.SubmittalsCardModel -> presenter.openSubmittals()
            is ProjectCardItemModel.CatendaCardModel -> presenter.openCatenda()
            is ProjectCardItemModel.FormsCardModel -> presenter.openForms()
            else -> if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("do nothing")
        }
        // Each click is reported as consumed, including unmatched ones.
        return true
    }

    /**
     * super is never called, so back always exits through the presenter's finish path.
     */
    override fun onBackPressed() = presenter.finishWithProjectResult()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to a click on the 'Up' arrow button in the app bar
            android.R.id.home -> presenter.finishWithProjectResult()
            // Respond to a click on the 'Project Info' menu option
            R.id.menu_project_info -> presenter.openProjectInfo()
            R.id.menu_project_settings -> presenter.openProjectSettings()
        }
        // Returns true even for item ids not matched above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // findItem may return null, so each update is skipped when its item is missing from the
        // menu.
        menu?.findItem(R.id.menu_project_settings)?.let {
            it.isVisible = completeActionEnabled
            it.isEnabled = completeActionEnabled
        }
        menu?.findItem(R.id.menu_project_info)?.let {
            it.isVisible = exportEnabled
            it.isEnabled = exportEnabled
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results reach the check-in toggle after the base class has handled them.
        toggle_checked_in.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // The offset subscription is disposed before the views go away, so no later emission
        // touches the collapsing layout.
        subscription?.dispose()
        super.onDestroy()
    }

    override fun showFavorite(visible: Boolean?) {
        // A null value leaves the view's visibility as it is.
        if (visible != null) {
            navigator_kit.visibleOrGone(visible)
        }
    }

    /**
     * Both rationale callbacks are empty; nothing follows accepting or denying a rationale.
     */
    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onRationaleDenied(requestCode: Int) {}

    companion object {
        /**
         * Compared in onActivityResult to pick out the project settings result.
         */
        private const val ProjectSettingsRc = 131
    }
}
