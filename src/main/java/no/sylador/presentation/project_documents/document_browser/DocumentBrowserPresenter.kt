/*
 * Drives the document browser screen. When the view is created, it opens the root folder and loads
 * the project's offline state. After that, it turns clicks, long clicks, back presses and action
 * ids into view calls and server work. A click on a folder pushes it onto openedFolders and opens
 * it. A click on a file either returns the file to the caller in PICKER mode or opens its preview.
 * A long click stores selectedNodeItem and currentFolder, and onActionClicked later reads both.
 * Delete, share and offline requests run on the io scheduler, report back on the main thread and
 * are added to the presenter's disposables.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.AppPreferences
import no.sylador.documents.DocumentService
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_documents.documents_fragment.DocumentsBundle
import no.sylador.presentation.project_documents.documents_search_fragment.DocumentsSearchBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * Browses the folders of a project's documents (BROWSER), picks a document for another screen
 * (PICKER) or shows the HSE documents (HSE). Folders open as stacked DocumentsFragments in the
 * view; a long click selects an item, and the view's actions then work on that item.
 */
class DocumentBrowserPresenter(
    private val workRequestProvider: WorkRequestProvider,
    private val documentsApi: DocumentsRepository,
    private val documentService: DocumentService,
    private val projectsService: ProjectsService,
    private val downloadService: DownloadService,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<DocumentBrowserView, DocumentBrowserBundle>() {

    /**
     * The item chosen with a long click; the selection actions work on it. Null when nothing is
     * selected.
     */
    var selectedNodeItem: DocumentItemModel? = null

    /**
     * List position of the selected item in the folder that shows it.
     */
    var currentFolder: Int? = null

    /**
     * The folders opened from the root, innermost last.
     */
    private val openedFolders = mutableListOf<DocumentItemModel>()

    /**
     * Mosby's ifViewAttached drops the action silently when no view is attached, so results that
     * arrive after the view is gone do nothing.
     */
    fun runOnView(action: ViewAction<DocumentBrowserView>) = ifViewAttached(action)

    /**
     * Sets up the screen in a fixed order. First comes the loading state from the
     * show-hidden-documents preference. Then the title: the HSE string in HSE mode, the other
     * string in BROWSER and PICKER. Then search is turned on, and the floating button is hidden
     * only in PICKER mode. Last, the root folder opens with the bundle's folder id and no title or
     * node type.
     */
    override fun onViewCreated() {
        runOnView(SetLoadingStateAction(appPreferences.isShowHiddenDocuments))
        ifViewAttached { view ->
            view.showTitle(stringProvider.getString(
                if (bundle.mode == DocumentBrowserMode.HSE) R.string.documents_all_hse_online else R.string.documents_all_non_hse_online))
            view.setSearchEnabled(true)
            view.setFabVisible(bundle.mode != DocumentBrowserMode.PICKER)
            view.openDocumentsFragment(
                DocumentsBundle(bundle.relatedDocumentsFolderId, null, bundle.mode, null, bundle.showExternal, bundle.projectId), false)
        }
        // The project is fetched on the io scheduler and its result is applied on the main thread.
        // A failure only goes to LogThrowableFunction.
        projectsService.fetchProject(bundle.projectId, false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ runOnView(UpdateOfflineStateAction(it)) }, LogThrowableFunction)
            .addDisposableTo(disposables)
    }

    /**
     * Any long-click selection is cleared before the click is handled. A null nodeType does not
     * count as a folder, because null == true is false. Such an item is picked in PICKER mode and
     * opens the preview in the other modes.
     */
    fun onDocumentClicked(model: DocumentItemModel?, position: Int) {
        model ?: return
        clearSelection()
        if (model.nodeType?.isFolder() == true) {
            // The folder is pushed before it opens, so the back, create and pick paths see it as
            // the innermost folder.
            openedFolders.add(model)
            val folderBundle = DocumentsBundle(model.documentId, model.title, bundle.mode, model.nodeType, bundle.showExternal, bundle.projectId)
            // The folder opens with the browser's mode, showExternal flag and project id carried
            // over, and with the clicked item passed along for its permissions.
            runOnView(ApplyDocumentPermissionsAction(folderBundle, model))
            // A folder without a title shows an empty name.
            ifViewAttached { it.showFolderName(model.title.orEmpty()) }
        } else if (bundle.mode == DocumentBrowserMode.PICKER) {
            pickDocument(model)
        } else {
            ifViewAttached { it.goToDocumentPreview(DocumentPreviewBundle(bundle.projectId, model.documentId, model.label)) }
        }
    }

    /**
     * Enables the selection actions from the item's permissions. Null permissions turn delete,
     * move and upload off. isFile is true only for a known non-folder type, so an item with a null
     * nodeType can be neither shared nor uploaded. Example: a FILE with canRemove true and
     * canUpload false gets share and delete, but not upload.
     */
    fun onDocumentLongClicked(model: DocumentItemModel?, position: Int) {
        model ?: return
        selectedNodeItem = model
        currentFolder = position
        val permissions = model.permissions
        val isFile = model.nodeType?.isFolder() == false
        runOnView(ShowEditableContentAction)
        ifViewAttached { view ->
            view.setShareEnabled(isFile)
            view.setDeleteEnabled(permissions?.canRemove == true)
            view.setEditable(permissions?.canMove == true)
            view.setUploadEnabled(isFile && permissions?.canUpload == true)
        }
    }

    /**
     * Back from a subfolder or from the selection; false when the browser is at its root.
     */
    fun onBackPressed(): Boolean {
        // With an item selected, the back press only ends selection mode and no folder is left.
        if (selectedNodeItem != null) {
            clearSelection()
            return true
        }
        if (openedFolders.isEmpty()) return false
        // The innermost folder is dropped, and the title of the new innermost folder is shown, or
        // an empty name once none is left.
        openedFolders.removeAt(openedFolders.lastIndex)
        ifViewAttached { it.showFolderName(openedFolders.lastOrNull()?.title.orEmpty()) }
        return false
    }

    /**
     * Resets both selection fields together. Most item actions then find no model and do nothing.
     */
    fun clearSelection() {
        selectedNodeItem = null
        currentFolder = null
        ifViewAttached { it.setSelectionMode(false) }
    }

    /**
     * The search bundle carries only the project id and the mode, no folder.
     */
    fun onSearchClicked() = ifViewAttached { it.openSearch(DocumentsSearchBundle(bundle.projectId, bundle.mode)) }

    /**
     * Acts on the selection captured at the start. Item actions do nothing without a selected
     * item, except MAKE_DOCUMENT_NOT_AVAILABLE_OFFLINE, which passes the possibly null model and
     * position on. Delete and offline go by the item's label; share and download go by its
     * document id.
     */
    fun onActionClicked(actionId: DocumentBrowserActionId) {
        val model = selectedNodeItem
        val folder = openedFolders.lastOrNull()
        when (actionId) {
            // The target is the innermost opened folder, or the bundle's root folder when none is
            // open or the innermost one has no id. With neither id, handleError(null) runs.
            // Example: inside a folder with id X, the target is X and that folder's title is
            // passed; at the root the title is empty.
            DocumentBrowserActionId.CREATE_DOCUMENT -> (folder?.documentId ?: bundle.relatedDocumentsFolderId)?.let { folderId ->
                runOnView(GoToCreateDocumentsAction(folder?.title.orEmpty(), folderId, bundle.projectId))
            } ?: handleError(null)
            DocumentBrowserActionId.MOVE_DOCUMENT -> model?.let {
                // An item without a node type is moved as a FILE, and a missing label or id
                // becomes an empty string.
                runOnView(GoToMoveDocumentNodeAction(it.label.orEmpty(), it.documentId.orEmpty(), it.nodeType ?: DocumentNodeType.FILE, bundle.projectId))
            }
            DocumentBrowserActionId.UPDATE_DOCUMENT -> model?.let {
                runOnView(GoToUpdateDocumentAction(it.label.orEmpty(), it.title.orEmpty(), bundle.projectId))
            }
            DocumentBrowserActionId.DELETE_DOCUMENT -> model?.label?.let { deleteDocument(it) }
            // Both actions download the file and then share it.
            DocumentBrowserActionId.SHARE_DOCUMENT, DocumentBrowserActionId.DOWNLOAD_DOCUMENT -> model?.documentId?.let { shareDocument(it) }
            DocumentBrowserActionId.MAKE_DOCUMENT_AVAILABLE_OFFLINE -> model?.label?.let { makeAvailableOffline(it) }
            DocumentBrowserActionId.MAKE_DOCUMENT_NOT_AVAILABLE_OFFLINE -> runOnView(MarkAvailableOfflineAction(model, currentFolder))
            // Goes through the normal click path, which clears the selection first. The model was
            // captured above, so the click still sees the item. Without a stored position, 0 is
            // passed.
            DocumentBrowserActionId.ADVANCED_PREVIEW -> model?.let { onDocumentClicked(it, currentFolder ?: 0) }
            else -> runOnView(ShowMessageAction(stringProvider.getString(R.string.documents_all_non_hse_online)))
        }
    }

    /**
     * The accepted flag is the whole payload; nothing is stored by the presenter.
     */
    fun onHseRulesAccepted() = ifViewAttached { it.finishWithResult("KEY_HSE_DOCUMENTS_RESULT", HseDocumentBrowserResult(true)) }

    override fun requestRefresh(isLoadingProgressBarVisible: Boolean) {
        ifViewAttached { it.refreshCurrentDirectory(isLoadingProgressBarVisible) }
    }

    /**
     * The item's label is sent as the document key and its id as the document id. An item without
     * an id goes to handleError(null), and no request is made.
     */
    private fun pickDocument(model: DocumentItemModel) {
        val documentId = model.documentId ?: return handleError(null)
        documentsApi.getDocumentDetails(bundle.projectId, model.label.orEmpty(), documentId, false)
            .map(DetailsExtractor)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe { runOnView(ShowLoadingAction) }
            .subscribe({ details ->
                runOnView(HideLoadingAction)
                // The result carries the details and the title of the innermost opened folder,
                // which is null when the pick happens at the root.
                ifViewAttached { it.returnResult(DocumentPickerResultType.DOCUMENT, details, null, openedFolders.lastOrNull()?.title) }
            }, { runOnView(ShowDetailsErrorAction(it)) })
            .addDisposableTo(disposables)
    }

    /**
     * Deletes by document key. On success the selection is cleared before the view refreshes; on
     * failure the selection stays.
     */
    private fun deleteDocument(documentKey: String) {
        documentsApi.deleteDocument(bundle.projectId, documentKey)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe { runOnView(ShowBusyAction) }
            .subscribe({
                clearSelection()
                runOnView(HideLoadingRefreshAction)
            }, { runOnView(HideLoadingAndShowErrorAction(it)) })
            .addDisposableTo(disposables)
    }

    /**
     * The file name is read from the current selection when the call is made, and becomes an empty
     * string if nothing is selected.
     */
    private fun shareDocument(documentId: String) {
        downloadService.download(ResourceFileRequestDocument(bundle.projectId, documentId, selectedNodeItem?.label.orEmpty(), bundle.showExternal), false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe { runOnView(ShowProgressAction) }
            .subscribe({
                // Loading is hidden before ShareFileAction gets the download result.
                runOnView(HideLoadingAction)
                runOnView(ShareFileAction(it))
            }, { runOnView(LogAndHandleErrorAction(it)) })
            .addDisposableTo(disposables)
    }

    /**
     * Marks a document for offline use by its key. On success the selection is cleared; on failure
     * it stays.
     */
    private fun makeAvailableOffline(documentKey: String) {
        // No revision id: the latest revision of the document is made available offline.
        documentService.addDocumentToOffline(bundle.projectId, null, documentKey, bundle.showExternal)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe { runOnView(ShowSpinnerAction) }
            .subscribe({
                clearSelection()
                runOnView(ResetLoadingAction)
            }, { runOnView(ShowItemErrorAction(it)) })
            .addDisposableTo(disposables)
    }

    /**
     * Every node type except the five file-like ones listed counts as a folder, so any other value
     * of the enum opens as a folder.
     */
    private fun DocumentNodeType.isFolder() =
        this != DocumentNodeType.FILE && this != DocumentNodeType.EXTERNAL_FILE && this != DocumentNodeType.FORM_FILE
                && this != DocumentNodeType.BIM_FILES && this != DocumentNodeType.OTHER
}
