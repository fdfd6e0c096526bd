/*
 * Presenter for one checklist node screen. It turns user actions into view calls or repository
 * requests: opening child nodes or items, renaming, editing the sfi, moving, deleting, completing
 * and verifying the node, and picking an item. Each repository request subscribes on the io
 * scheduler and observes on the main thread. Results reach the view through ifViewAttached, mostly
 * as small ViewAction objects, and each subscription is added to the inherited disposables. The
 * public checklistNode must be set by the caller before node actions run, since rename, sfi,
 * delete, move and status updates all read its id and fields.
 */
package no.sylador.presentation.project_checklists.checklists

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import timber.log.Timber
import no.sylador.R
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.checklists.model.ChecklistItemNameUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemSfiUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemStatusUpdate
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsResult
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsBundle
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * The repository, scheduler and string providers are injected; bundle and disposables come from
 * the MvpPresenter base.
 */
class ChecklistsPresenter(
    private val checklistsRepository: ChecklistApi,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : MvpPresenter<ChecklistsView, ChecklistsBundle>() {

    /**
     * Set by openItemPicker and cleared by hideLoading, so the next items or child-node display
     * shows the empty state once; destroy also resets it.
     */
    var awaitingChecklist: Boolean = false
    /**
     * Starts as an empty node. Until it is replaced, moveNode and updateNodeStatus report an error
     * for the null id, while rename, sfi and delete send "" as the id.
     */
    var checklistNode = ParentChecklistNode()
    /**
     * Used as a stack: pushTag appends and popTag removes the last entry.
     */
    val tags: MutableList<String> = mutableListOf()

    /**
     * Clears the tag stack and the picker flag after the base cleanup, so a reused presenter
     * starts with no leftover state.
     */
    override fun destroy() {
        super.destroy()
        tags.clear()
        awaitingChecklist = false
    }

    /**
     * The root node opens with the flag true, while child nodes opened from openChildNode pass
     * false.
     */
    override fun onViewCreated() {
        showChecklistItems(bundle.checklistId)
    }

    fun showItemDetails(result: ChecklistItemDetailsResult?) {
        // A null result is ignored.
        if (result != null) ifViewAttached(ItemDetailsResultAction(result))
    }

    /**
     * The delete request runs only when the view invokes the callback given to showUndoAction.
     */
    fun handleDeleteChecklistNode() = ifViewAttached { view -> view.showUndoAction { requestRemoveChecklistNode() } }

    fun handleEditChecklistNodeName() = ifViewAttached { view ->
        val title = stringProvider.getString(R.string.enter_name_title)
        // The dialog is prefilled with the current name, or "" when it is null; a null translation
        // flag counts as false.
        val text = checklistNode.name ?: ""
        view.showInputDialog(title, text, checklistNode.isNameTranslated ?: false) { requestChangeNodeName(it) }
    }

    fun handleEditChecklistNodeSfi() = ifViewAttached { view ->
        val title = stringProvider.getString(R.string.enter_sfi_title)
        // The sfi dialog is prefilled with positionName, or "" when it is null, and never marks
        // the text as translated.
        val text = checklistNode.positionName ?: ""
        view.showInputDialog(title, text, false) { requestChangeNodeSfi(it) }
    }

    fun moveNode() {
        val checklistNodeId = checklistNode.id
        val currentParentId = checklistNode.parentId

        // Without an id, the error is logged only if a Timber tree is planted, handleError(null)
        // is called, and no screen opens.
        if (checklistNodeId == null) {
            if (Timber.treeCount() > 0) Timber.e("Can't move checklist node because checklistNodeId is null")
            handleError(null)
            return
        }

        ifViewAttached { view ->
            val bundle = MoveChecklistNodeBundle(checklistNodeId, currentParentId, bundle.projectId, ChecklistType.CHECKLIST)
            view.openMoveChecklistNode(bundle)
        }
    }

    fun hasTags() = tags.isNotEmpty()

    fun onCompleteChecklistNode() = ifViewAttached { view ->
        view.showConfirmDialog {
            updateNodeStatus(ChecklistItemStatusUpdate(ChecklistStatus.COMPLETE))
        }
    }

    fun onVerifyChecklistNode() = ifViewAttached { view ->
        view.confirmBack {
            updateNodeStatus(ChecklistItemStatusUpdate(ChecklistStatus.VERIFIED))
        }
    }

    fun popTag() {
        // Popping an empty stack does nothing instead of throwing.
        if (hasTags()) {
            tags.removeAt(tags.lastIndex)
        }
    }

    private fun requestChangeNodeName(newValue: String) {
        // An unchanged name sends no request; success closes the screen, and a failure goes to the
        // view's alerts.
        if (newValue == checklistNode.name) return
        val disposable = checklistsRepository
                .updateChecklistItem(bundle.projectId, checklistNode.id ?: "", ChecklistItemNameUpdate(newValue))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached(NameUpdatedAction)
                }, { error ->
                    ifViewAttached(NameUpdateErrorAction(error))
                })

        disposable.addDisposableTo(disposables)
    }

    private fun requestChangeNodeSfi(newValue: String) {
        // Same flow as renaming, but compared with and written to positionName.
        if (newValue == checklistNode.positionName) return
        val disposable = checklistsRepository
                .updateChecklistItem(bundle.projectId, checklistNode.id ?: "", ChecklistItemSfiUpdate(newValue))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached(SfiUpdatedAction)
                }, { error ->
                    ifViewAttached(SfiUpdateErrorAction(error))
                })

        disposable.addDisposableTo(disposables)
    }

    private fun requestRemoveChecklistNode() {
        val disposable = checklistsRepository
                .deleteChecklistNode(bundle.projectId, checklistNode.id ?: "")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // A successful delete shows the empty message instead of closing the screen.
                    ifViewAttached(ArchivedAction)
                }, { error ->
                    ifViewAttached(ArchiveErrorAction(error))
                })

        disposable.addDisposableTo(disposables)
    }

    /**
     * Public and replaceable from outside; nothing in this class reads it.
     */
    var permissions = ParentChecklistNodePermissionsBundle()

    private fun showChecklistItems(checklistNodeId: String?) {
        // hideLoading runs first, so a pending picker shows the empty state before the items are
        // shown.
        hideLoading()
        ifViewAttached { view ->
            val bundle = ChecklistItemsBundle(checklistNodeId, bundle.projectId)
            view.showChecklistItems(bundle, true)
        }
    }

    fun openChildNode(model: ChecklistNodeItemModel) {
        hideLoading()
        ifViewAttached { view ->
            var newTag = model.title ?: ""
            if (newTag.isNotEmpty()) newTag += "."
            val bundle = ChecklistItemsBundle(model.id, this.bundle.projectId, newTag, model.subtitle ?: "")
            view.showChecklistItems(bundle, false)
        }
    }

    fun pushTag(tag: String) {
        tags.add(tag)
    }

    fun openDocumentBrowser() = ifViewAttached { view ->
        view.goToDocumentBrowser(DocumentBrowserBundle(bundle.projectId, DocumentBrowserMode.BROWSER, false, checklistNode.relatedDocumentsFolder?.id))
    }

    // Opens the item details in browser mode, returns the item as result in picker mode
    fun onItemClicked(model: ChecklistItemModel) = ifViewAttached { view ->
        when (this.bundle.viewMode) {
            ChecklistsViewMode.BROWSER -> {
                // The local bundle's initializer reads the presenter's bundle for projectId; all
                // other fields come from the clicked model.
                val bundle = ChecklistItemDetailsBundle(bundle.projectId, model.parentId, model.id, model.subtitle, model.title, model.status)
                view.goToChecklistItemDetails(bundle)
            }
            ChecklistsViewMode.PICKER -> {
                // Picker mode returns the model under this key, and any other mode ignores the
                // click.
                view.finishWithResult("KEY_CHECKLIST_ITEM_DETAILS", model)
            }
            else -> {
            }
        }
    }

    fun openItemPicker() {
        // The flag is set before the picker opens, so the following display step clears it.
        awaitingChecklist = true
        ifViewAttached { view -> view.openChecklistItems(ChecklistItemsBundle(projectId = bundle.projectId, isSearchEnabled = true)) }
    }

    private fun updateNodeStatus(update: ChecklistItemStatusUpdate) {
        val nodeId = checklistNode.id

        // Same null-id guard as moveNode: the error is logged and reported, and no request is
        // sent.
        if (nodeId == null) {
            if (Timber.treeCount() > 0) Timber.e("Can't complete checklist node because bundle.checklistId is null")
            handleError(null)
            return
        }

        checklistsRepository.updateChecklistItemStatus(bundle.projectId, nodeId, update)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached(StatusUpdatedAction)
                }, { error ->
                    ifViewAttached { view ->
                        when (error.getStatusCode()) {
                            // This status code is shown as a fixed snackbar message, and any other
                            // error goes to the generic handler; if alerts is null, nothing is
                            // shown.
                            StatusCode.NO_CHECKLIST_NODES_TO_UPDATE -> {
                                val message = stringProvider.getString(R.string.alerts_no_checklist_nodes)
                                view.alerts?.showSnackbar(message)
                            }
                            else -> view.alerts?.handleError(error)
                        }
                    }
                })
                .addDisposableTo(disposables)
    }

    private fun hideLoading() {
        // This only acts while the flag is set, so the empty state is shown at most once per
        // openItemPicker call.
        if (awaitingChecklist) {
            ifViewAttached(HideLoadingAction)
            awaitingChecklist = false
        }
    }

    /**
     * Despite the name, this action calls showEmptyState.
     */
    private object HideLoadingAction : ViewAction<ChecklistsView> {
        override fun run(view: ChecklistsView) {
            view.showEmptyState()
        }
    }

    private class ItemDetailsResultAction constructor(private val result: ChecklistItemDetailsResult) : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // Passes the returned details and whether the item was removed.
            view.showChecklistItemDetails(result.checklistItemDetails, result.isRemoved)
        }
    }

    private object NameUpdatedAction : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // A successful rename closes the screen.
            view.closeScreen()
        }
    }

    private class NameUpdateErrorAction constructor(private val error: Throwable) : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // Rename failures are passed on to the view's alerts when present.
            view.alerts?.handleError(error)
        }
    }

    private object SfiUpdatedAction : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // A successful sfi change closes the screen.
            view.closeScreen()
        }
    }

    private class SfiUpdateErrorAction constructor(private val error: Throwable) : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            view.alerts?.handleError(error)
        }
    }

    private object ArchivedAction : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // Shown after a delete succeeds.
            view.showEmptyMessage()
        }
    }

    private class ArchiveErrorAction constructor(private val error: Throwable) : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // Delete failures go to the same alerts handler as the other errors.
            view.alerts?.handleError(error)
        }
    }

    private object StatusUpdatedAction : ViewAction<ChecklistsView> {

        override fun run(view: ChecklistsView) {
            // A successful complete or verify closes the screen.
            view.closeScreen()
        }
    }
}
