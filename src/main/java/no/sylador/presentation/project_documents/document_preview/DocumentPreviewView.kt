/*
 * Describes the document preview screen to its presenter. The abstract members are implemented by
 * the screen. The default methods translate the presenter's calls onto the can* flags and onto
 * those members, and several of them, such as setupEvents and the favorite and offline-mode
 * setters, do nothing. Error calls pass the throwable to alerts and skip it when alerts is null.
 * Some of them hide the loading indicator first.
 */
package no.sylador.presentation.project_documents.document_preview

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import java.io.Serializable
import no.sylador.core.mvp.MvpView
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle

/**
 * Driven by the preview presenter. The action flags decide which entries the action menu offers;
 * the calls with a body here are the presenter's names for what the screen does under another
 * name.
 */
interface DocumentPreviewView : MvpView {

    /** Clicks on the button that opens the document in the PDF annotator; null without it. */
    val soldeBexButtonClicks: Observable<Unit>?

    var isFavorite: Boolean
    /**
     * Each flag below is written through the default setters further down, and some setters reach
     * the same flag.
     */
    var canOpenActionMenu: Boolean
    var canUpdateDocument: Boolean
    var canRenameDocument: Boolean
    var canDeleteDocument: Boolean
    var canMakeAvailableOffline: Boolean
    var canMakeNotAvailableOffline: Boolean
    var canDownloadDocument: Boolean
    var canCreateIssue: Boolean
    var canMoveDocument: Boolean

    /**
     * The single loading switch: showLoading, showContentLoading, showOpenError and
     * showErrorAndHideLoading all end up here.
     */
    fun setLoadingVisible(boolean: Boolean)
    fun setOfflineEnabled(isExternal: Boolean)
    fun setRelatedIssuesCount(count: Int)
    fun setEdit(e: Boolean)
    fun setRelatedIssuesButtonVisible(value: Boolean)
    fun setVersionsButtonVisible(value: Boolean)
    fun setFileName(title: String)
    fun setBottomSheet(bottomSheetModel: BottomSheetModel)
    fun openGallery(bundle: SwipeGalleryBundle)
    fun openMoveDialog(bundle: MoveDocumentNodeBundle)
    fun hideLoading()
    fun beginContentTransition()
    fun getCurrentFragment(): Fragment?
    fun setUnsupportedType(viewerType: String)
    fun finishView()
    /** Opens the PDF preview of a PdfPreviewBundle or a File. */
    fun showPdfPreview(bundle: Serializable)
    fun showFormPreview(bundle: WebViewBundle)
    /** Opens the image preview. */
    fun showImagePreview(url: String, key: String, offlineModePreview: Boolean)
    fun showDetails(document: DocumentNodeDetails?)
    /** Opens the video viewer. */
    fun showVideoPreview(url: String, key: String, offlineModePreview: Boolean)
    fun showRenameDialog(title: String)
    fun dismissDialog()
    fun showConfirmationDialog(result: (Boolean) -> Unit)
    fun showRemoveDocumentConfirmationDialog(canRemoveDocument: Boolean, canRemoveRevision: Boolean, oldRevision: Boolean)

    /**
     * Does nothing unless an implementation overrides it.
     */
    fun setupEvents() = Unit
    fun showLoading() = setLoadingVisible(true)
    fun showContentLoading(visible: Boolean) = setLoadingVisible(visible)
    /**
     * A refreshing value from the presenter is stored as the make-available-offline flag; no
     * refresh indicator is touched here.
     */
    fun setRefreshing(refreshing: Boolean) {
        canMakeAvailableOffline = refreshing
    }
    /**
     * List visibility is stored as the make-not-available-offline flag.
     */
    fun setListVisible(listVisible: Boolean) {
        canMakeNotAvailableOffline = listVisible
    }
    /**
     * setEditable and setDownloadEnabled both write canDownloadDocument, so whichever the
     * presenter calls last decides the download entry.
     */
    fun setEditable(editable: Boolean) {
        canDownloadDocument = editable
    }
    fun setRenameEnabled(editEnabled: Boolean) {
        canRenameDocument = editEnabled
    }
    /**
     * One call turns update and move on or off together.
     */
    fun setEditEnabled(editEnabled: Boolean) {
        canUpdateDocument = editEnabled
        canMoveDocument = editEnabled
    }
    fun setDeleteEnabled(deleteEnabled: Boolean) {
        canDeleteDocument = deleteEnabled
    }
    /**
     * Delete visibility is not applied; only setDeleteEnabled changes the delete flag.
     */
    fun setDeleteVisible(deleteVisible: Boolean) = Unit
    fun setDownloadEnabled(downloadVisible: Boolean) {
        canDownloadDocument = downloadVisible
    }
    fun setCreateIssueEnabled(enabled: Boolean) {
        canCreateIssue = enabled
    }
    fun setActionsEnabled(visible: Boolean) {
        canOpenActionMenu = visible
    }
    fun setOfflineMode(offlineMode: Boolean) = Unit
    fun setOnlineModeVisible(visible: Boolean) = Unit
    fun setFavoriteEnabled(favoriteEnabled: Boolean) = Unit
    fun showSubmittalStatus(visible: Boolean) = Unit
    fun showNoFile() = Unit
    /**
     * The count given here appears through the related-issues counter.
     */
    fun showPage(count: Int) = setRelatedIssuesCount(count)
    fun showFileName(fileName: String) = setFileName(fileName)
    fun showBottomSheet(model: BottomSheetModel) = setBottomSheet(model)
    /**
     * The extension reaches the screen as its enum name, given as the unsupported viewer type.
     */
    fun openExtensionFile(extension: FileExtension) = setUnsupportedType(extension.name)
    fun getHostFragment(): Fragment? = getCurrentFragment()
    /**
     * Close events are the annotator button's clicks, and are null when the screen has no such
     * button.
     */
    fun getCloseEvents(): Observable<Unit>? = soldeBexButtonClicks
    fun setResultCallback(result: (Boolean) -> Unit) = showConfirmationDialog(result)
    /**
     * With no alerts object, the hint is dropped.
     */
    fun showProcessingHint(hint: String) {
        alerts?.showSnackbar(hint)
    }
    fun showOpenError(error: Throwable) {
        // Loading is hidden before the error shows. showDetailsError and showOfflineError leave
        // the loading state as it is.
        setLoadingVisible(false)
        alerts?.handleError(error)
    }
    fun showDetailsError(error: Throwable) {
        alerts?.handleError(error)
    }
    fun showOfflineError(error: Throwable) {
        alerts?.handleError(error)
    }
    fun showErrorAndHideLoading(error: Throwable) {
        setLoadingVisible(false)
        alerts?.handleError(error)
    }
    fun showFavoriteAdded() = Unit
    fun showFavoriteRemoved() = Unit
    fun showRemovedFromOfflineMessage() {
        alerts?.showFileWillNotBeAvailableOfflineMessage()
    }
    /**
     * Sets the two offline flags opposite each other, so only the make-available entry is offered.
     */
    fun showAvailableOfflineAction() {
        canMakeAvailableOffline = true
        canMakeNotAvailableOffline = false
    }
    /**
     * A deleted document closes the screen with a canceled result.
     */
    fun showDocumentDeleted() = finishWithCanceledResult()
    /**
     * Shares the content URI of a finished download.
     */
    fun shareFile(result: FileResourceDownloadSuccessResult) = shareFile(result.contentUri)
}
