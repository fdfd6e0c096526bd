/*
 * Shows a project's members and spectators in a FlexibleAdapter list and forwards user actions to
 * the presenter. Multi-selection runs through a support ActionMode: a snapshot of the selected
 * positions is taken after each showMembers or showSpectators call. updateActionMode compares the
 * live selection with that snapshot, and onDestroyActionMode restores it. Toolbar item visibility
 * comes from flags that view methods set before calling invalidateOptionsMenu, which
 * onPrepareOptionsMenu then reads. Phone-call clicks pass through a PublishSubject that the
 * presenter observes, while CALL_PHONE permission is requested through rxPermissions.
 */
package no.sylador.presentation.project_members

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.project_members_activity.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationResult
import no.sylador.util.flexible_adapter.item.project_billing_information_header.ProjectBillingInformationHeaderItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.flexible_adapter.item.project_spectator_header.ProjectSpectatorHeaderItem
import no.sylador.util.FlexibleListView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class ProjectMembersActivity : MvpAppCompatActivity<ProjectMembersView, ProjectMembersBundle, ProjectMembersPresenter>(),
    ProjectMembersView, ProjectMemberItem.ProjectMemberActionListener, FlexibleAdapter.OnItemClickListener,
    ActionMode.Callback {

    /**
     * A PublishSubject does not replay, so a subscriber only receives models passed to onCall
     * after it subscribed.
     */
    private var phoneCallSubject: PublishSubject<ProjectMemberItemModel> = PublishSubject.create()

    /**
     * The lazy delegate delays construction until getPlugins is first called, so the adapter field
     * declared further down and the synthetic views are read only at that point.
     */
    private val paginationManagerPlugin:PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(adapter, project_members_recycler_view, search_view, project_members_task_swipe_refresh)
    }

    /**
     * The next two flags are read by onPrepareOptionsMenu to show or hide the add and select-all
     * toolbar items.
     */
    private var addVisible = false
    private var selectAllVisible = false
    /**
     * Read by onItemClick; clicks toggle selection only while this is true.
     */
    private var selectionMode = false
    private var actionMode: ActionMode? = null
    /**
     * Positions that were selected right after the list was last filled; used as the baseline in
     * updateActionMode and onDestroyActionMode.
     */
    private var preselectedPositions = arrayListOf<Int>()

    /**
     * Returns true so the adapter treats the click as handled.
     */
    private fun onSelectionClick(position: Int): Boolean {
        toggleSelection(position)
        return true
    }

    private fun selectAllItems() {
        adapter.selectAll()
        updateActionMode()
    }

    /**
     * Both arrays are compared element by element in order. For example, with preselected [0, 2]
     * and selected [0, 2], any open mode is finished. With selected [0, 2, 3], a mode is started
     * if none is open, and its title shows 3 with the plural form for three.
     */
    private fun updateActionMode() {
        val preselectedIds = preselectedPositions.toTypedArray()
        val selectedPositions = adapter.selectedPositions.toTypedArray()

        if (preselectedIds.contentEquals(selectedPositions)) {
            // Finishing calls onDestroyActionMode, which puts the selection back to the snapshot
            // and clears actionMode.
            actionMode?.finish()
        } else {
            if (actionMode == null) {
                // Starting the mode calls onCreateActionMode, which switches the adapter to MULTI
                // selection.
                actionMode = startSupportActionMode(this)
            }

            val size = adapter.selectedItemCount
            actionMode?.title = "$size ${resources.getQuantityString(R.plurals.title_selected, size)}"
        }
    }

    private fun toggleSelection(position: Int) {
        // The position must hold a ProjectMemberItem; section headers at that position would not
        // pass the cast.
        val item = adapter.getItem(position) as ProjectMemberItem
        // Locked members keep their preselected state and ignore clicks.
        if (!item.model.isLocked) {
            if (adapter.isSelected(position)) {

                adapter.removeSelection(position)
            } else adapter.toggleSelection(position)

            updateActionMode()
        }
    }

    override val layoutResId = R.layout.project_members_activity

    override fun getPlugins(): PaginationManagerPlugin {
        return paginationManagerPlugin
    }

    /**
     * Created with no items; showMembers and showSpectators fill it.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

    /**
     * The four visibility setters below delegate to the shared FlexibleListView helper.
     */
    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    /**
     * Stores the member and its position on the presenter before calling it, then closes any open
     * action mode, which restores the preselection.
     */
    override fun onRemove(position: Int, model: ProjectMemberItemModel) {
        presenter.selectedMember = model
        presenter.selectedPosition = position
        presenter.onSearchToggled(true)
        presenter.onInvitationsFinished()
        actionMode?.finish()
    }

    override fun onResendInvitation(model: ProjectMemberItemModel) {
        presenter.deleteMember(model)
    }

    /**
     * The presenter receives this model through observeMemberClicks.
     */
    override fun onCall(model: ProjectMemberItemModel) {
        phoneCallSubject.onNext(model)
    }

    override fun observeMemberClicks(): Observable<ProjectMemberItemModel> = phoneCallSubject

    /**
     * Each subscription asks for CALL_PHONE and emits whether it was granted.
     */
    override fun observeToggle(): Observable<Boolean> {
        return rxPermissions.request(Manifest.permission.CALL_PHONE)
    }

    override fun hideProgress() {
        alerts.showSnackbar(getString(R.string.removed))
    }

    /**
     * Opens the dialer. The number is attached as a tel: URI only when it contains a
     * non-whitespace character, so "  " opens the dialer with no number.
     */
    override fun showError(phoneNumber: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        if (phoneNumber.isNotEmpty() && !phoneNumber.isBlank()) {
            callIntent.data = Uri.parse("tel:$phoneNumber")
        }
        startActivity(callIntent)
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new flag.
     */
    override fun setRefreshing(value: Boolean) {
        selectAllVisible = value
        invalidateOptionsMenu()
    }

    /**
     * true detaches this activity as the adapter's item click listener, and false reattaches it.
     */
    override fun setEditable(value: Boolean) {
        selectionMode = value
        if (value) {
            adapter.mItemClickListener = null
        } else {
            adapter.mItemClickListener = this
        }
    }

    /**
     * Only the positive button calls removeSelectedMember; cancel just closes the dialog.
     */
    override fun showContent() {
        MaterialDialog.Builder(this).apply {
            title(R.string.project_member_remove)
            positiveText(R.string.ok)
            negativeText(R.string.cancel)

            onPositive { _, _ ->
                presenter.removeSelectedMember()
            }

            show()
        }
    }

    /**
     * Save hands the presenter every ProjectMemberItem in the list, selected or not, after
     * filtering out header items. Any action item is reported as handled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val filter = adapter.currentItems.filterIsInstance<ProjectMemberItem>()
            presenter.onMembersSelected(filter)
        }
        return true
    }

    override fun addSpectatorHeader(header: ProjectSpectatorHeaderItem) {
        adapter.addSection(header)
    }

    override fun setInviteEnabled(value: Boolean) {
        addVisible = value
        invalidateOptionsMenu()
    }

    /**
     * Replaces all contents. It then selects every item flagged shouldBeSelected or locked, looked
     * up by its adapter position, and snapshots the result.
     */
    override fun showMembers(items: List<ProjectMemberItem>) {
        adapter.clear()
        adapter.addItems(0, items)

        items.filter { item ->
            item.model.shouldBeSelected || item.model.isLocked
        }.forEach { item ->
            adapter.addSelection(adapter.getCardinalPositionOf(item))
        }

        // The copy keeps later selection changes from altering the snapshot.
        preselectedPositions = ArrayList(adapter.selectedPositions)
    }

    /**
     * Appends after the existing rows. The new snapshot covers member and spectator selections
     * together.
     */
    override fun showSpectators(items: List<ProjectMemberItem>) {
        adapter.addItems(adapter.itemCount, items)

        items.filter { item ->
            item.model.shouldBeSelected || item.model.isLocked
        }.forEach { item ->
            adapter.addSelection(adapter.getCardinalPositionOf(item))
        }

        preselectedPositions = ArrayList(adapter.selectedPositions)
    }

    override fun showMessage(value: String) {
        // Sets the activity title to the given text.
        title = value
    }

    override fun showCount(position: Int) {
        // Removes the adapter row at the given position.
        adapter.removeItem(position)

    }

    override fun addBillingHeader(header: ProjectBillingInformationHeaderItem) {
        adapter.addSection(header)
    }

    override fun showEmptyState() {
        alerts.showSnackbar(getString(R.string.no_members))
    }

    override fun removeMember(item: ProjectMemberItem) {
        // Inserts at the top and scrolls there so the new row is visible.
        adapter.addItem(0, item)
        project_members_recycler_view.scrollToPosition(0)
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    fun isAddVisible(): Boolean {
        return addVisible
    }

    fun isSelectAllVisible(): Boolean {
        return selectAllVisible
    }

    override fun inject() {
        ProjectMembersInjectorImpl.builder()
            .setComponent(App.appComponent)
            .build().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1280 is the request code of the invitation screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1280) {
            // as? yields null when the extra is missing or of another type, and that null is
            // passed on to the presenter.
            val result = data?.extras?.getSerializable("KEY_PROJECT_MEMBERS_INVITATION_RESULT")
                as? ProjectMembersInvitationResult
            presenter.onInvitationResult(result)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Hides the keyboard after the default back handling.
        hideSoftInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        search_view.layoutParams = Toolbar.LayoutParams(5)

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        project_members_recycler_view.layoutManager = manager
        project_members_recycler_view.adapter = adapter
        adapter.mItemClickListener = this
        adapter.setStickyHeaderElevation(6)

        adapter.addListener(this)

        // Pulling to refresh asks the presenter for a forced refresh.
        project_members_task_swipe_refresh.setOnRefreshListener {
            presenter.requestRefresh(true)
        }

        // The pull distance equals the toolbar height, with the pixel dimension truncated to an
        // int.
        project_members_task_swipe_refresh.setDistanceToTriggerSync(
            project_members_task_swipe_refresh.resources.getDimension(R.dimen.toolbar_height).toInt()
        )
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.project_task_work_order_menu, menu)
        // Allows several rows to be selected while the mode is open.
        adapter.mode = SelectableAdapter.Mode.MULTI
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.mapping_options, menu)
        return true
    }

    /**
     * Walks the current rows by index. Each snapshot position that is no longer selected is
     * reselected, and each selected position outside the snapshot is cleared. Every changed row is
     * redrawn. For example, with snapshot [1] and selection [3], row 3 is cleared and row 1 is
     * reselected.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        adapter.currentItems.forEachIndexed { index, item ->

            if (preselectedPositions.contains(index)) {
                if (!adapter.selectedPositions.contains(index)) {
                    adapter.addSelection(index)
                    adapter.notifyItemChanged(index)
                }
            } else if (adapter.selectedPositions.contains(index)) {
                adapter.removeSelection(index)
                adapter.notifyItemChanged(index)
            }
        }


        // Clearing the reference lets the next updateActionMode start a fresh mode.
        actionMode = null
        adapter.mode = SelectableAdapter.Mode.IDLE
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        if (isSelectionMode()) {
            return onSelectionClick(position)
        }
        // Outside selection mode the click is left unconsumed.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_work_order_all -> selectAllItems()
            // Unlike the action-mode save, this passes all current items, headers included.
            R.id.action_save -> presenter.onMembersSelected(adapter.currentItems)
            R.id.action_work_order_add -> presenter.openInvitationScreen()
        }
        // Returns true for every item id, including ones not matched above.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu?): Boolean {
        // Nothing in the mode menu needs updating before display.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // findItem returns null when the inflated menu lacks the id, and the safe call then skips
        // it.
        menu.findItem(R.id.action_work_order_add)?.isVisible = isAddVisible()
        menu.findItem(R.id.action_work_order_all)?.isVisible = isSelectAllVisible()
        return super.onPrepareOptionsMenu(menu)
    }
}
