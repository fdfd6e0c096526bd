/*
 * Shows a paged, searchable list of checklist items and checklist nodes, and hands every user
 * action to the presenter, which calls back through the view methods. The adapter lives as long as
 * the fragment, while the pagination plugin is rebuilt for each new view from its recycler, search
 * and refresh widgets. Row clicks set the presenter's selection first and then notify a listener
 * taken from the host context. A checkpoint's more button stores a PopupMenu that showStatus and
 * showEmpty later act on. A node's more button stores its anchor view, which
 * showChecklistNodeStatusPopUpMenu consumes.
 */
package no.sylador.presentation.project_checklists.checklist_items

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.CompoundDrawablePlace
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.showSoftInput
import no.sylador.core.extensions.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpFragment
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.ChecklistNodePermissionsBundle
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemFlexibleItem
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemAdapterItem
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.util.FlexibleListView
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import org.joda.time.DateTime

/**
 * Besides the view contract, it receives row clicks, clicks on views inside rows, customization
 * dialog results and status menu clicks, all routed here.
 */
class ChecklistItemsFragment : MvpFragment<ChecklistItemsView, ChecklistItemsBundle, ChecklistItemsPresenter>(),
    ChecklistItemsView,
    FlexibleAdapter.OnItemClickListener,
    ChecklistItemsCustomizationCallbacks,
    AdapterItemClickListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Cache behind paginationManagerPlugin; null means the next access builds a new plugin.
     */
    private var paginationManagerPluginInstance: PaginationManagerPluginImpl? = null

    /**
     * Created on first access because it needs the fragment's view, and created again for each new
     * view. It must not be touched before onViewCreated, and the first access is setMinQueryLength
     * below.
     */
    private val paginationManagerPlugin: PaginationManagerPluginImpl
        get() = paginationManagerPluginInstance ?: PaginationManagerPluginImpl(
            adapter = adapter,
            recyclerView = requireView().findViewById(R.id.checklist_items_recycler_view),
            searchView = requireView().findViewById(R.id.checklist_items_search_view),
            refreshLayout = requireView().findViewById(R.id.checklist_items_swipe_to_refresh)
        ).also { paginationManagerPluginInstance = it }

    /**
     * Created with no items and kept for the fragment's whole life, so it outlives a destroyed
     * view and is attached again to each new RecyclerView in onViewCreated.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

    /**
     * Exposed so the FlexibleListViewHelper calls below can reach the same adapter the list shows.
     */
    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter
    /**
     * Null when the host does not implement ChecklistItemsListener, in which case all listener
     * calls are skipped.
     */
    private var listener: ChecklistItemsListener? = null
    /**
     * Checkpoint status menu, replaced on every checkpoint more-button click and kept so
     * showStatus and showEmpty can act on it after the presenter answers.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Node more button saved until showChecklistNodeStatusPopUpMenu runs; it is cleared there, so
     * each click shows at most one menu.
     */
    private var anchorView: View? = null

    override fun getLayoutResId(): Int = R.layout.checklist_item_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ChecklistItemsListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dropping the cached plugin makes its next access build one bound to this view's widgets,
        // not to those of a view destroyed earlier.
        paginationManagerPluginInstance = null
        super.onViewCreated(view, savedInstanceState)

        adapter.mItemClickListener = this
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.checklist_items_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = this@ChecklistItemsFragment.adapter
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.checklist_items_swipe_to_refresh).apply {
            // The dimension is truncated to whole pixels, so 64.7px becomes 64.
            val distanceToTriggerSync = resources.getDimension(R.dimen.issues_swipe_distance)
            setDistanceToTriggerSync(distanceToTriggerSync.toInt())

            // A pull asks the presenter to reload, lets the host refresh too, and rebuilds the
            // options menu so it matches the reloaded state.
            val listener = SwipeRefreshLayout.OnRefreshListener {
                presenter.requestRefresh(true)
                this@ChecklistItemsFragment.listener?.onRefresh()
                activity?.invalidateOptionsMenu()
            }
            setOnRefreshListener(listener)
        }

        requireView().findViewById<AppCompatButton>(R.id.checklist_items_filters_button).apply {
            setOnClickListener { presenter.showCustomizationDialog(); }
            tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor(
                me.zhanghai.android.materialprogressbar.R.attr.colorAccent,
                R.drawable.checklists_ic_filter,
                CompoundDrawablePlace.RIGHT
            )
        }
        // Through getPlugins this is the plugin's first access, which is why it comes after the
        // view exists; a value of 1 lets a single typed character start a search.
        plugins.minQueryLength = 1

        requireView().findViewById<FloatingActionButton>(R.id.add_checklist_fab)
            .setOnClickListener { presenter.goToCreateChecklistNode() }
    }

    override fun inject() {
        DaggerChecklistItemsComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * Returns the cached plugin or builds one from the current view.
     */
    override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin

    override fun onItemClick(view: View, position: Int): Boolean {
        // Other item types fall through untouched, yet the click is still reported as handled.
        when (val adapterItem = adapter.getItem(position)) {
            is ChecklistItemFlexibleItem -> {
                // The presenter's selection is set before the listener hears of the click, so
                // anything the listener triggers already sees this row as current.
                presenter.selectedIndex = position
                presenter.setCurrentModel(adapterItem.model)
                listener?.onChecklistItemClick(adapterItem.model, position)
            }
            is ChecklistNodeItemAdapterItem -> {
                presenter.selectedIndex = position
                presenter.setCurrentModel(adapterItem.model)
                listener?.onNodeItemClick(adapterItem.model, position)
            }
        }
        return true
    }

    /**
     * Asks the presenter again for title, customization label, parent node and counters.
     */
    override fun invalidate() {
        presenter.refreshTitle()
        presenter.showCustomization()
        presenter.showParentNode()
        presenter.loadCounters()
    }

    override fun showMessage(title: String) {
        appCompatActivity()?.title = title
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Shows the filters button container when refreshing is true and hides it otherwise.
        requireView().findViewById<FrameLayout>(R.id.checklist_items_filters_button_container).visibleOrGone(refreshing)
    }

    override fun setEditable(isEditable: Boolean) {
        requireView().findViewById<FloatingActionButton>(R.id.add_checklist_fab).visibleOrGone(isEditable)
    }

    override fun hideLoading() {
        presenter.requestRefresh(true)
    }

    override fun setLoading(loading: Boolean) {
        // Goes through the nullable view, so a call after the view is gone does nothing instead of
        // throwing like requireView.
        view?.findViewById<SwipeRefreshLayout>(R.id.checklist_items_swipe_to_refresh)?.isRefreshing = loading
    }

    override fun showEmpty() {
        // Shows the checkpoint menu stored by the last more-button click, if there is one.
        popupMenu?.show()
    }

    override fun showNodeItem(newItem: ChecklistNodeItemModel) = updateNodeItem(newItem)

    override fun setLoadingVisibility(visible: Boolean) = setLoading(visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    override fun updateNodeItem(updatedModel: ChecklistNodeItemModel) {
        // FlexibleAdapter finds the row to replace by comparing with the new wrapper, so
        // ChecklistNodeItemAdapterItem equality decides which row changes.
        adapter.updateItem(ChecklistNodeItemAdapterItem(updatedModel))
    }

    /**
     * A null customization means no filter. Otherwise the assignee filter for the current project
     * takes priority: with ME stored for this project and onlyOverdue set, the button still reads
     * assigned to me. Only when no assignee entry exists do the status and due date flags pick
     * between none and applied.
     */
    override fun applyCustomization(customization: ChecklistItemsCustomization?) {
        val confirmingButton = requireView().findViewById<AppCompatButton>(R.id.checklist_items_filters_button)
        if (customization == null) {
            confirmingButton.text = getString(R.string.checklists_filter_none)
            return
        }
        when (customization.assignedTo?.get(presenter.bundle.projectId)) {
            ChecklistItemsAssignedTo.NO_ONE -> {
                confirmingButton.text = getString(R.string.checklists_filter_assigned_to_no_one)
            }
            ChecklistItemsAssignedTo.ANYBODY -> {
                confirmingButton.text = getString(R.string.checklists_filter_assigned_to_anybody)
            }
            ChecklistItemsAssignedTo.PROJECT_MEMBERS -> {
                confirmingButton.text = getString(R.string.checklists_filter_assigned_to_members)
            }
            ChecklistItemsAssignedTo.ME -> {
                confirmingButton.text = getString(R.string.checklists_filter_assigned_to_me)
            }
            null -> {
                // A null status list fails the == true check, so it counts the same as a list with
                // nothing selected.
                val isStatusOrDueDateFilterApplied = customization.customizedStatuses?.any { it.isSelected } == true
                        || customization.withTasks
                        || customization.withoutTasks
                        || customization.onlyOverdueTasks
                        || customization.onlyOverdue

                if (!isStatusOrDueDateFilterApplied) {
                    confirmingButton.text = getString(R.string.checklists_filter_none)
                } else {
                    confirmingButton.text = getString(R.string.checklists_filter_applied)
                }
            }
        }
    }

    /**
     * Each section appears only when its permission allows it. With none allowed the menu has no
     * entries, and it is still shown if an anchor was stored.
     */
    override fun showChecklistNodeStatusPopUpMenu(model: ChecklistNodeItemModel) {
        val permissionsBundle = model.permissionsBundle

        val bulkSetIncomplete = permissionsBundle.canOpen
        val bulkSetIrrelevant = permissionsBundle.canDisable
        val bulkSetInProgress = permissionsBundle.canSetInProgressStatus
        // Complete is offered to users who may complete and also to users who may only unverify.
        val bulkSetComplete = permissionsBundle.canComplete || permissionsBundle.canUnverify
        val bulkSetVerified = permissionsBundle.canVerify

        val bulkAssignableTo = permissionsBundle.canBatchEditAssignee
        val bulkPlannableStartTo = permissionsBundle.canBatchEditPlannedStartDate
        val bulkDateableTo = permissionsBundle.canBatchEditDueDate

        val hasVisibleStatusOptions =
            bulkSetIncomplete || bulkSetIrrelevant || bulkSetInProgress || bulkSetComplete || bulkSetVerified

        val popupMenu = popupMenu {
            dropdownGravity = Gravity.END
            // Offsets are given in dp and converted to pixels; the negative horizontal value moves
            // the menu toward the start side.
            dropDownHorizontalOffset = -16.dpToPx().toInt()
            dropDownVerticalOffset = 16.dpToPx().toInt()

            if (hasVisibleStatusOptions) {
                section {
                    title = getString(R.string.checklists_bulk_status_title)

                    if (bulkSetIrrelevant) {
                        item {
                            label = getString(R.string.checklists_bulk_irrelevant, model.incompleteCount.orZero())
                            callback = { presenter.changeStatus(status = ChecklistStatus.IRRELEVANT) }
                            isVisible
                        }
                    }

                    if (bulkSetIncomplete) {
                        item {
                            // Each count label adds the counters of statuses other than the
                            // target, and orZero turns a null counter into 0. With inProgressCount
                            // 3 and completeCount null, the incomplete label gets 3.
                            label = getString(
                                R.string.checklists_bulk_incomplete,
                                model.inProgressCount.orZero() + model.completeCount.orZero()
                            )
                            callback = { presenter.changeStatus(status = ChecklistStatus.INCOMPLETE) }
                        }
                    }

                    if (bulkSetInProgress) {
                        item {
                            label = getString(
                                R.string.checklists_bulk_in_progress,
                                model.incompleteCount.orZero() + model.completeCount.orZero()
                            )
                            callback = { presenter.changeStatus(status = ChecklistStatus.IN_PROGRESS) }
                        }
                    }

                    if (bulkSetComplete) {
                        item {
                            label = getString(
                                R.string.checklists_bulk_complete,
                                model.incompleteCount.orZero() + model.inProgressCount.orZero() + model.verifiedCount.orZero()
                            )
                            callback = { presenter.changeStatus(status = ChecklistStatus.COMPLETE) }
                        }
                    }

                    if (bulkSetVerified) {
                        item {
                            label = getString(R.string.checklists_bulk_verified, model.completeCount.orZero())
                            callback = { presenter.changeStatus(status = ChecklistStatus.VERIFIED) }
                        }
                    }
                }
            }

            if (bulkDateableTo) {
                section {
                    item {
                        label = getString(R.string.checklists_bulk_due_date)
                        callback = { presenter.handleSetDueDate() }
                    }
                }
            }

            if (bulkPlannableStartTo) {
                section {
                    item {
                        label = getString(R.string.checklists_bulk_planned_start)
                        callback = { presenter.handleSetStartDate() }
                    }
                }
            }

            if (bulkAssignableTo) {
                section {
                    item {
                        label = getString(R.string.checklists_bulk_assignee)
                        callback = { presenter.goToAssigneePicker() }
                    }
                }
            }
        }
        // Without an anchor from a node more-button click the menu is built but never shown, and
        // clearing the anchor stops a later call from reusing an old button.
        anchorView?.let { popupMenu.show(requireContext(), it) }
        anchorView = null
    }

    override fun showStatus(
        checklistStatus: ChecklistStatus,
        permissionsBundle: ChecklistNodePermissionsBundle
    ) {
        // Looks up the item by id and leaves ids absent from the menu alone.
        fun PopupMenu.menuItemVisibility(id: Int, isVisible: Boolean): MenuItem? =
            menu.findItem(id)?.setVisible(isVisible)

        popupMenu?.let { popupMenu ->
            popupMenu.setOnMenuItemClickListener(this)

            // Everything is hidden first, so each call starts from the same state whatever the
            // inflated defaults or an earlier call left visible.
            popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_incomplete, isVisible = false)
            popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_irrelevant, isVisible = false)
            popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_in_progress, isVisible = false)
            popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_complete, isVisible = false)
            popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_verified, isVisible = false)

            // Only moves allowed from the current status are re-enabled. For example, COMPLETE
            // with canReject alone true shows incomplete and in progress, but not verified.
            when (checklistStatus) {
                ChecklistStatus.UNKNOWN -> {
                    // An unknown status reports a generic error and leaves every item hidden.
                    alerts?.handleError(null)
                }
                ChecklistStatus.IRRELEVANT -> {
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_incomplete, isVisible = permissionsBundle.canEnable)
                }
                ChecklistStatus.INCOMPLETE -> {
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_irrelevant, isVisible = permissionsBundle.canDisable)
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_in_progress, isVisible = permissionsBundle.canSetInProgressStatus)
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_complete, isVisible = permissionsBundle.canComplete)
                }
                ChecklistStatus.IN_PROGRESS -> {
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_incomplete,
                        isVisible = permissionsBundle.canOpen || permissionsBundle.canReject)
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_complete, isVisible = permissionsBundle.canComplete)
                }
                ChecklistStatus.COMPLETE -> {
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_incomplete,
                        isVisible = permissionsBundle.canOpen || permissionsBundle.canReject)
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_in_progress,
                        isVisible = permissionsBundle.canSetInProgressStatus || permissionsBundle.canReject)
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_verified, isVisible = permissionsBundle.canVerify)
                }
                ChecklistStatus.VERIFIED -> {
                    popupMenu.menuItemVisibility(id = R.id.checklist_items_fragment_status_set_to_complete, isVisible = permissionsBundle.canUnverify)
                }
            }
        }
    }

    override fun onItemPostClick(view: View, position: Int, flexible: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        // Clicks on other views return false, so the adapter's caller may handle them.
        var isHandled = true
        when (view.id) {
            R.id.checklist_item_more_button -> {
                // The model is null when the item is not a checkpoint, and the presenter receives
                // that null.
                val model = (flexible as? ChecklistItemFlexibleItem)?.model
                // The menu is anchored to the button and filled from the activity's inflater,
                // which leaves it empty if there is no activity. It is built before
                // selectCheckpoint so the presenter's callbacks find it.
                popupMenu = PopupMenu(requireContext(), view)
                activity?.menuInflater?.inflate(R.menu.menu_checkpoint_status, popupMenu?.menu)
                presenter.selectCheckpoint(position, model)
            }
            R.id.checklist_node_item_more_button -> {
                val model = (flexible as? ChecklistNodeItemAdapterItem)?.model
                // Stored before selectChecklist so the presenter's later call to show the node
                // menu has its anchor.
                anchorView = view
                presenter.selectChecklist(position, model)
            }
            else -> {
                isHandled = false
            }
        }
        return isHandled
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or an unmatched id does nothing, and the click is still reported as handled.
        when (item?.itemId) {
            R.id.checklist_items_fragment_status_set_to_incomplete -> presenter.changeStatus(ChecklistStatus.INCOMPLETE)
            R.id.checklist_items_fragment_status_set_to_irrelevant -> presenter.changeStatus(ChecklistStatus.IRRELEVANT)
            R.id.checklist_items_fragment_status_set_to_in_progress -> presenter.changeStatus(ChecklistStatus.IN_PROGRESS)
            R.id.checklist_items_fragment_status_set_to_complete -> presenter.changeStatus(ChecklistStatus.COMPLETE)
            R.id.checklist_items_fragment_status_set_to_verified -> presenter.changeStatus(ChecklistStatus.VERIFIED)
            // Item ids that are not menu resources: planned start date and assignee
            1337 -> presenter.handleSetStartDate()
            1338 -> presenter.goToAssigneePicker()
        }
        return true
    }

    override fun showCustomization(customization: ChecklistItemsCustomization) {
        // Shown only while attached to an activity. Registering this fragment as listener routes
        // the dialog's result to onConfirmed.
        activity?.let { ChecklistItemsCustomizationDialog.show(it, customization).apply { addListener(this@ChecklistItemsFragment) } }
    }

    override fun showDetails(checklistItemDetails: ChecklistItemDetails, replaced: Boolean) {
        presenter.handleItemUpdated(checklistItemDetails, replaced)
    }

    override fun showParentPermissions(
        parentChecklist: ParentChecklistNode,
        permissionsBundle: ParentChecklistNodePermissionsBundle
    ) {
        listener?.onParentPermissionsChanged(parentChecklist, permissionsBundle)
    }

    override fun onConfirmed(dialogFragment: DialogFragment, result: ChecklistItemsCustomization) {
        // The presenter takes the new customization before the interface's own onConfirmed runs.
        presenter.customization = result
        super<ChecklistItemsCustomizationCallbacks>.onConfirmed(dialogFragment, result)
    }

    override fun setEnabled(enabled: Boolean) {
        // Enabling shows the search field with an empty query, gives it focus and opens the
        // keyboard for whatever view now holds focus. Disabling only hides it.
        val searchView = view?.findViewById<SearchView>(R.id.checklist_items_search_view)
        if (enabled) {
            searchView?.visible()
            searchView?.isFocusable = true
            // Passing true submits the empty query, so a search listener hears the reset right
            // away.
            searchView?.setQuery("", true)
            searchView?.requestFocusFromTouch()

            activity?.currentFocus?.let { activity?.showSoftInput(it, 0) }
        } else {
            searchView?.gone()
        }
    }

    override fun onAssigneePicked(assigneePickerResult: AssigneePickerResult?) {
        presenter.handlePickedNewAssignee(assigneePickerResult)
    }

    override fun showDatePicker(defaultDate: DateTime, minDate: DateTime, callback: (DateTime) -> Unit) {
        // The platform picker counts months from 0 and Joda from 1, hence the -1 going in and +1
        // coming back. Picking index 2, day 5 yields March 5 at 23:59 in the default time zone.
        DatePickerDialog(requireActivity(), { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            callback.invoke(DateTime(year, monthOfYear + 1, dayOfMonth, 23, 59).toDateTime())
        }, defaultDate.year, defaultDate.monthOfYear - 1, defaultDate.dayOfMonth).apply {
            // Days before minDate cannot be picked.
            datePicker.minDate = minDate.millis
            // An empty title keeps the dialog from showing the default date header text as a
            // title.
            setTitle("")
            show()
        }
    }
}
