/*
 * Drives a paged list of checklist nodes under one parent checklist, fetching each page from the
 * checklist repository with filters read from the user's stored customization and mapping the
 * nodes into adapter items. Paging, search filtering and load-more all go through a ListPresenter
 * that is bound in onViewCreated and unbound in detachView, and that calls back into loadPage and
 * the PagedView display methods. Each fetched page also replaces the shared parent node and
 * permissions, which then drive the title, the create-node bundle, edit mode and the customization
 * dialog. Selecting a row stores its model and adapter index, and status changes, batch assignee
 * and date updates, counter reloads and handleItemUpdated all act on that stored selection.
 */
package no.sylador.presentation.project_checklists.checklist_items

import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.ChecklistItemStatusUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchAssigneeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchDueDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchStartDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.mergePermissions
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle
import no.sylador.domain.repository.checklists.model.toChecklistItem
import no.sylador.domain.repository.checklists.model.toChecklistNodeItem
import no.sylador.domain.repository.checklists.model.ChecklistStatusMapper
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.project_checklists.adapter.AbstractChecklistModel
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemFlexibleItem
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.create_checklist_node.CreateChecklistNodeBundle
import no.sylador.util.PagedView
import no.sylador.util.ListPresenter
import no.sylador.util.flexible_adapter.item.EmptyItem
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import org.joda.time.DateTime

class ChecklistItemsPresenter(
    private val checklistsRepository: ChecklistApi,
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : MvpPresenter<ChecklistItemsView, ChecklistItemsBundle>(), PagedView<AbstractFlexibleItem<*>> {

    /**
     * Model of the currently selected row. Status, assignee, batch update and counter calls read
     * its id from here, and an item update replaces it. It is null until a select call or
     * setCurrentModel sets it.
     */
    private var checklistModel: AbstractChecklistModel? = null
    private val unknownLabel = stringProvider.getString(R.string.unknown_label)
    /**
     * Parent node permissions from the latest page meta, reset to defaults when the meta lacks
     * them. They gate the create-node bundle, edit mode and the filters offered in the
     * customization dialog.
     */
    private var permissions = ParentChecklistNodePermissionsBundle()
    /**
     * Parent node from the latest page meta; when its description is non-null, updateTitle shows
     * it in place of the bundle title.
     */
    var parentChecklistNode = ParentChecklistNode()
    /**
     * Adapter position of the selected row. Any negative value, starting with -1, makes
     * handleItemUpdated do nothing.
     */
    var selectedIndex = -1

    init {
        // Reads the stored customization once when the presenter is created
        usersRepository.getChecklistItemsCustomization()
    }

    /**
     * Owns paging state and asks this presenter for each page through loadPage.
     */
    private var paginationManager = ListPresenter<AbstractFlexibleItem<*>>(schedulerProvider)

    /**
     * Not cached: every read goes to the user repository, so the next loadPage call always uses
     * the latest saved filters.
     */
    var customization: ChecklistItemsCustomization
        get() = usersRepository.getChecklistItemsCustomization()
        set(value) {
            // Saving persists the filters, re-applies them to the view and requests a refresh so
            // the list is reloaded under the new filters.
            usersRepository.setChecklistItemsCustomization(value)
            ifViewAttached { view -> view.applyCustomization(value) }
            requestRefresh()
        }

    override fun onViewCreated() {
        // Search is enabled per the bundle. Query changes filter the list, and a true scroll event
        // asks for the next page; both are observed on the main thread and disposed with the
        // presenter.
        ifViewAttached { view ->
            view.setEnabled(bundle.isSearchEnabled)
            view.applyCustomization(customization)
            view.plugins
                    .getSearchQueryChanges()
                    .orEmptyObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ paginationManager.filter2(it) }, ::e)
                    .addDisposableTo(disposables)
            view.plugins
                    .getScrollStateEvents()
                    .orEmptyObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ if (it) paginationManager.loadMore() }, ::e)
                    .addDisposableTo(disposables)
        }
        // Registers this presenter as the PagedView that receives page results and loading-state
        // changes.
        paginationManager.bind(this)
        // Shows a title from whatever parent node is held now; each page's meta updates it again.
        updateTitle()
    }

    /**
     * PagedView callbacks from the pagination manager each forward to the view only while one is
     * attached, so results arriving after detach are dropped.
     */
    override fun showItems(items: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view -> view.plugins.replaceItems(items) }
    }

    override fun appendItems(items: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view -> view.plugins.addItems(items) }
    }

    override fun setLoadingVisibility(show: Boolean) {
        ifViewAttached { view -> view.setLoadingVisibility(show) }
    }

    override fun setNoMoreLoadVisibility(show: Boolean) {
        ifViewAttached { view -> view.setNoMoreLoadVisibility(show) }
    }

    override fun setNothingFoundVisibility(show: Boolean) {
        ifViewAttached { view -> view.setNothingFoundVisibility(show) }
    }

    fun showCustomization() {
        ifViewAttached { view ->
            view.applyCustomization(customization)
        }
    }

    fun showParentNode() {
        ifViewAttached { view ->
            view.showParentPermissions(parentChecklistNode, permissions)
        }
    }

    override fun setProgressItemVisibility(show: Boolean) {
        ifViewAttached { view -> view.setProgressItemVisibility(show) }
    }

    fun refreshTitle() {
        updateTitle()
    }

    /**
     * Changes only the model; selectedIndex keeps its old value.
     */
    fun setCurrentModel(model: AbstractChecklistModel?) {
        this.checklistModel = model
    }

    /**
     * Relies on a model already stored by a select call; without one, updateStatus reports an
     * error.
     */
    fun changeStatus(status: ChecklistStatus) {
        updateStatus(status)
    }

    /**
     * The model and index are stored even when the model is null, so a null clears the model but
     * still records the index.
     */
    fun selectCheckpoint(index: Int, model: ChecklistItemModel?) {
        this.checklistModel = model
        selectedIndex = index
        if (model == null) {
            e { "checkpoint model is null" }
            handleError(null)
            return
        }
        ifViewAttached { view ->
            view.showStatus(model.status, model.permissionsBundle)
            view.showEmpty()
        }
    }

    /**
     * Checklist nodes get a status popup menu, while checkpoints get the status display and an
     * empty state.
     */
    fun selectChecklist(index: Int, model: ChecklistNodeItemModel?) {
        this.checklistModel = model
        selectedIndex = index
        if (model == null) {
            e { "checklist model is null" }
            handleError(null)
            return
        }
        ifViewAttached { view ->
            view.showChecklistNodeStatusPopUpMenu(model)
        }
    }

    /**
     * Both add permissions come from the latest page meta; before any page has loaded they are the
     * defaults of ParentChecklistNodePermissionsBundle.
     */
    fun goToCreateChecklistNode() {
        ifViewAttached { view ->
            view.goToCreateChecklistNode(CreateChecklistNodeBundle(
                    bundle.projectId,
                    bundle.id,
                    permissions.canAddChecklist,
                    permissions.canAddChecklistItem))
        }
    }

    /**
     * The picker targets the selected model's id as a CHECKLIST resource; the picked user comes
     * back through handlePickedNewAssignee.
     */
    fun goToAssigneePicker() {
        val id = checklistModel?.id
        if (id == null) {
            handleError(null)
            return
        }
        ifViewAttached { view ->
            view.goToAssigneePicker(AssigneePickerBundle(
                    bundle.projectId,
                    id,
                    MembersForResourceType.CHECKLIST,
                    MembersForResourceReferer.CHECKLIST,
                    null,
                    true))
        }
    }

    /**
     * Only selected statuses are sent, mapped to their remote values. When the customization has
     * no status list, the statuses argument is null.
     */
    override fun loadPage(page: Int, limit: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        val statuses = customization.customizedStatuses
                ?.filter { it.isSelected }
                ?.map { ChecklistStatusMapper.toRemote(it.status).getValue() }

        // Folds two flags into one nullable filter. withTasks wins if both are set; withTasks
        // false with withoutTasks true gives false; neither set gives null.
        val hasTasks = when {
            customization.withTasks -> true
            customization.withoutTasks -> false
            else -> null
        }
        // The assignee and member filters are looked up by the current project id, so selections
        // saved under another project are not sent.
        return checklistsRepository.fetchChecklistNodesPage(
                bundle.projectId,
                bundle.id,
                page,
                limit,
                query,
                customization.onlyMine,
                customization.assignedTo?.get(bundle.projectId)?.value,
                customization.projectMembers?.get(bundle.projectId)?.mapNotNull { it.id },
                hasTasks,
                customization.onlyOverdue,
                customization.onlyOverdueTasks,
                statuses)
                .observeOn(schedulerProvider.mainThread())
                .doOnSuccess { (meta) ->
                    permissions = meta?.permissionsBundle ?: ParentChecklistNodePermissionsBundle()
                    // The meta step runs on the main thread for every page, not only the first, so
                    // permissions and the parent node always reflect the most recent response.
                    parentChecklistNode = meta?.checklist ?: ParentChecklistNode()
                    ifViewAttached { view ->
                        updateTitle()
                        view.showParentPermissions(
                                parentChecklistNode,
                                permissions)
                        // Pull-to-refresh follows canViewFilters. Edit mode needs both canAddNode
                        // and canEnterEditMode.
                        view.setRefreshing(permissions.canViewFilters)
                        view.setEditable(permissions.canAddNode && permissions.canEnterEditMode)
                    }
                }
                .observeOn(schedulerProvider.computation())
                .map { (meta, nodes) ->
                    val pagination: Pagination = meta?.pagination ?: Pagination()
                    // Mapping runs on the computation scheduler. Unknown node types become
                    // EmptyItem placeholders, so the item count matches the node count; a null
                    // node list gives an empty page and missing meta gives a default Pagination.
                    val items: List<AbstractFlexibleItem<*>> = nodes?.map { node ->
                        when (node.type) {
                            ChecklistType.CHECKLIST_ITEM -> node.toChecklistItem()
                            ChecklistType.CHECKLIST -> node.toChecklistNodeItem()
                            ChecklistType.UNKNOWN -> EmptyItem()
                        }
                    } ?: emptyList()
                    pagination to items
                }
    }

    /**
     * A null result or a result without a chosen user sends a null assignee id in the batch
     * update.
     */
    fun handlePickedNewAssignee(result: AssigneePickerResult?) {
        applyBatchUpdate(ChecklistNodeBatchAssigneeUpdate(result?.chosenUser?.id)) {
            ifViewAttached { view ->
                view.alerts?.showBatchAssigneeChangeSuccess()
            }
        }
    }

    /**
     * Passes the current time for both picker arguments; a picked date becomes a batch due-date
     * update on the selected node.
     */
    fun handleSetDueDate() {
        ifViewAttached { view ->
            val now = DateTime.now()
            view.showDatePicker(now, now) { newDueDate -> changeDueDate(newDueDate) }
        }
    }

    /**
     * Same flow as the due date, sending a batch start-date update instead.
     */
    fun handleSetStartDate() {
        ifViewAttached { view ->
            val now = DateTime.now()
            view.showDatePicker(now, now) { newStartDate -> changeStartDate(newStartDate) }
        }
    }

    fun loadCounters() {
        // Only a selected checklist node with an id triggers a fetch; any other selection returns
        // without a request.
        val nodeModel = checklistModel as? ChecklistNodeItemModel ?: return
        val checklistId = nodeModel.id ?: return
        // On success the stored node is copied with fresh counts and pushed to the view. Missing
        // flags default to false, and fetch errors are ignored.
        checklistsRepository.fetchChecklistCounters(bundle.projectId, checklistId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ envelope ->
                    ifViewAttached { view ->
                        view.showNodeItem(nodeModel.copy(
                                completeCount = envelope.data?.completeItemsCount,
                                verifiedCount = envelope.data?.verifiedItemsCount,
                                inProgressCount = envelope.data?.inProgressItemsCount,
                                incompleteCount = envelope.data?.openItemsCount,
                                isWarningIconVisible = envelope.data?.hasDatesConflict ?: false,
                                isOffSchedule = envelope.data?.isOffSchedule ?: false))
                    }
                }, {})
                .addDisposableTo(disposables)
    }

    /**
     * Applies the result of an item-details change to the selected row. A deletion removes the row
     * at selectedIndex, a checkpoint is rebuilt from the details, and a checklist node has its
     * counters reloaded.
     */
    fun handleItemUpdated(checklistItemDetails: ChecklistItemDetails, deleted: Boolean) {
        val currentModel = this.checklistModel
        if (selectedIndex >= 0 && currentModel != null) {
            ifViewAttached { view ->
                if (deleted) {
                    view.plugins.removeItem(selectedIndex)
                } else if (currentModel is ChecklistItemModel) {
                    // A missing status falls back to UNKNOWN rather than keeping the old one.
                    val status = checklistItemDetails.status ?: ChecklistStatus.UNKNOWN
                    val lastStatusUpdateTime = checklistItemDetails.lastStatusUpdateAt
                    val progress = checklistItemDetails.progress
                    // Combines the permissions from the details with those already on the model.
                    val permissions = mergePermissions(
                            checklistItemDetails.permissionsBundle,
                            currentModel.permissionsBundle)
                    // Warns when the due date falls before the planned start: a due date of 1
                    // March with a start of 5 March gives true. A null due date gives false; with
                    // a null start the result is whatever isBefore returns for null.
                    val warningIconVisible = checklistItemDetails.dueDate?.isBefore(checklistItemDetails.plannedStartDate) ?: false
                    val updatedModel = currentModel.copy(
                            progress = progress,
                            status = status,
                            lastStatusUpdateAt = lastStatusUpdateTime,
                            isWarningIconVisible = warningIconVisible,
                            permissionsBundle = permissions,
                            isFavorite = checklistItemDetails.isFavorite ?: false)
                    // Keeps the stored model in step with the list, so later status or assignee
                    // calls use the refreshed copy.
                    setCurrentModel(updatedModel)
                    view.plugins.updateItemAt(selectedIndex, ChecklistItemFlexibleItem(updatedModel))
                } else if (currentModel is ChecklistNodeItemModel) {
                    loadCounters()
                }
            }
        }
    }

    /**
     * The dialog receives a copy of the current filters plus the filter-visibility permissions
     * from the latest page meta and the project id. This lets it hide filters the user may not use
     * and resolve per-project selections.
     */
    fun showCustomizationDialog() {
        ifViewAttached { view ->
            view.showCustomization(ChecklistItemsCustomization(
                    customization.onlyMine,
                    customization.assignedTo,
                    customization.projectMembers,
                    customization.onlyOverdue,
                    customization.withTasks,
                    customization.withoutTasks,
                    customization.onlyOverdueTasks,
                    customization.customizedStatuses,
                    ChecklistItemsCustomizationPermissionsBundle(
                            permissions.canViewInProgressStatus,
                            permissions.canViewVerifiedStatus,
                            permissions.canViewAssigneeFilter,
                            permissions.canViewOverdueFilter),
                    bundle.projectId))
        }
    }

    /**
     * Returns silently when nothing is selected. On success the caller's callback runs on the main
     * thread; the NO_CHECKPOINTS_TO_UPDATE error shows a snackbar, and any other error goes to the
     * general error handler.
     */
    private fun applyBatchUpdate(update: ChecklistItemUpdate, callback: () -> Unit) {
        val id = checklistModel?.id ?: return
        checklistsRepository.updateChecklistItem(bundle.projectId, id, update)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ _ ->
                    callback()
                }, { error ->
                    e(error)
                    ifViewAttached { view ->
                        when (error.getStatusCode()) {
                            StatusCode.NO_CHECKPOINTS_TO_UPDATE -> {
                                val message = stringProvider.getString(R.string.the_report_does_not_have_any_items)
                                view.alerts?.showSnackbar(message)
                            }
                            else -> view.alerts?.handleError(error)
                        }
                    }
                })
                .addDisposableTo(disposables)
    }

    private fun updateTitle() {
        // Falls back to the bundle's ordinal and title: ordinal 3 with a null title shows "3 "
        // followed by the unknown label.
        val display = parentChecklistNode.buildDescription()
                ?: "${bundle.checklistOrdinal} ${bundle.title ?: unknownLabel}"
        ifViewAttached { view -> view.showMessage(display) }
    }

    /**
     * The selected model must have an id, otherwise an error is shown. The loading indicator is
     * cleared on both success and failure.
     */
    private fun updateStatus(status: ChecklistStatus) {
        val id = checklistModel?.id
        if (id == null) {
            handleError(null)
            return
        }
        ifViewAttached { view -> view.setLoading(true) }
        checklistsRepository.updateChecklistItemStatus(
                bundle.projectId,
                id,
                ChecklistItemStatusUpdate(status))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ checklistItemDetails ->
                    ifViewAttached { view ->
                        view.showDetails(checklistItemDetails, false)
                        view.setLoading(false)
                    }
                }, { error ->
                    e(error)
                    ifViewAttached { view ->
                        when (error.getStatusCode()) {
                            // A response with no nodes to update shows a snackbar instead of the
                            // general error handler.
                            StatusCode.NO_CHECKLIST_NODES_TO_UPDATE -> {
                                val message = stringProvider.getString(R.string.the_report_does_not_have_any_items)
                                view.alerts?.showSnackbar(message)
                            }
                            else -> view.alerts?.handleError(error)
                        }
                        view.setLoading(false)
                    }
                })
                .addDisposableTo(disposables)
    }

    /**
     * On success, shows the due-date confirmation.
     */
    private fun changeDueDate(newDueDate: DateTime) {
        applyBatchUpdate(ChecklistNodeBatchDueDateUpdate(newDueDate)) {
            ifViewAttached { view ->
                view.alerts?.showBatchDueDateChangeSuccess()
            }
        }
    }

    /**
     * On success, shows the start-date confirmation.
     */
    private fun changeStartDate(newStartDate: DateTime) {
        applyBatchUpdate(ChecklistNodeBatchStartDateUpdate(newStartDate)) {
            ifViewAttached { view ->
                view.alerts?.showBatchStartDateChangeSuccess()
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Unbinding after the base detach stops the pagination manager from calling back into this
        // presenter.
        paginationManager.unbind()
    }

    override fun requestRefresh(forceRefresh: Boolean) {
        super.requestRefresh(forceRefresh)
        // Re-applies the stored filters before refreshing, so the view shows the filters the
        // reloaded list uses.
        ifViewAttached { view -> view.applyCustomization(customization) }
        paginationManager.refresh(forceRefresh)
    }
}
