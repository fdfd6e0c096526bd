/*
 * Drives a dialog that moves one document node into a folder the user picks from a nested folder
 * list. The first listing opens at a top-level entry labelled with the root folder name, and each
 * later pick is stored and a listing of that folder is shown. On confirm, the node type from the
 * bundle chooses between two update calls, both carrying only the picked folder's id. Each call
 * runs on the io scheduler and reports back on the main thread through view actions for loading,
 * success and error. Its subscription joins the presenter's disposables.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.DocumentNodeType.*
import no.sylador.domain.repository.documents.model.UpdateDocument
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItemModel
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFoldersBundle
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class MoveDocumentNodePresenter(
        stringProvider: StringProvider,
        private val documentsRemoteResource: DocumentsRepository
) : MvpPresenter<MoveDocumentNodeView, MoveDocumentNodeBundle>() {
    /**
     * Read once at construction and used only as the label of the first, top-level listing.
     */
    private val defaultFolderName = stringProvider.getString(R.string.docs_root_folder)
    /**
     * Null until setSelectedFolder runs, so confirming before any pick sends an UpdateDocument
     * whose folderId is null.
     */
    private var selectedFolder: DocumentFolderItemModel? = null

    /**
     * Directory types use this request, which addresses the node by bundle.getNodeId() through
     * updateDocument.
     */
    private fun updateDocumentRequest(): Single<Envelope<DocumentNodeDetails, DocumentsMeta>> {
        val folderId = selectedFolder?.documentId
        return documentsRemoteResource.updateDocument(bundle.projectId, bundle.getNodeId(), UpdateDocument(folderId = folderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * File-like types use this request, which addresses the node by bundle.getDocumentKey()
     * through updateDocumentDetails instead of by node id.
     */
    private fun moveDocumentRequest(): Single<Envelope<DocumentNodeDetails, DocumentsMeta>> {
        val folderId = selectedFolder?.documentId
        return documentsRemoteResource.updateDocumentDetails(bundle.projectId, bundle.getDocumentKey(), UpdateDocument(folderId = folderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The returned envelope is ignored: success only hides progress and calls onMoveSucceeded. The
     * caller adds the returned Disposable to the presenter's disposables.
     */
    private fun subscribeResult(result: Single<Envelope<DocumentNodeDetails, DocumentsMeta>>) = result
            .subscribe(
                    {
                        ifViewAttached(HideLoadingAction)
                    },
                    {
                        ifViewAttached(ShowErrorAction(it))
                    }
            )

    override fun onViewCreated() {
        ifViewAttached {
            // The top-level listing has a null parentId, and parentType is taken from the current
            // selection.
            it.showFolders(DocumentFoldersBundle(parentId = null, parentName = defaultFolderName, parentType = selectedFolder?.nodeType, projectId = bundle.projectId), true)
            it.setProgressVisible(false)
            // Actions start disabled, and in this file only ShowErrorAction enables them again.
            it.setActionsEnabled(false)
        }
    }

    fun onConfirmMove() {
        // Actions are disabled before the request starts, so confirm cannot be tapped again while
        // it is in flight.
        ifViewAttached(ShowLoadingAction)
        // For example, CUSTOM_DIRECTORY goes to updateDocument with the node id, and FILE goes to
        // updateDocumentDetails with the document key.
        when (bundle.getNodeType()) {
            SYSTEM_DIRECTORY,
            CUSTOM_DIRECTORY,
            EXTERNAL_DIRECTORY,
            PRIVATE_DIRECTORY -> subscribeResult(updateDocumentRequest()).addDisposableTo(disposables)
            FILE,
            FORMS_DIRECTORY,
            EXTERNAL_FILE -> subscribeResult(moveDocumentRequest()).addDisposableTo(disposables)
            // These types and a null type send no request. The message is logged only when a
            // Timber tree is planted.
            OTHER,
            ORGANIZATION_DIRECTORY,
            ORGANIZATION_HSE_DIRECTORY,
            CHECKLIST_ITEM_DIRECTORY,
            CHECKLIST_DIRECTORY,
            SUBMITTALS_DIRECTORY,
            FORM_FILE,
            BIM_FILES,
            null -> if (Timber.treeCount() > 0) Timber.d("do nothing")
        }
    }

    /**
     * Passing null clears the selection and asks for a listing with both parentId and parentName
     * null. parentType reads selectedFolder after it is assigned, so it equals folder?.nodeType.
     */
    fun setSelectedFolder(folder: DocumentFolderItemModel?) {
        selectedFolder = folder
        ifViewAttached {
            it.showFolders(DocumentFoldersBundle(
                    parentId = folder?.documentId,
                    parentName = folder?.title,
                    parentType = selectedFolder?.nodeType,
                    projectId = bundle.projectId
            ), false)
        }
    }

    private object ShowLoadingAction : MvpBasePresenter.ViewAction<MoveDocumentNodeView> {
        override fun run(view: MoveDocumentNodeView) {
            view.setActionsEnabled(false)
            view.setProgressVisible(true)
        }
    }

    /**
     * Progress is hidden, but actions are not enabled again on success, and the view is told the
     * move finished.
     */
    private object HideLoadingAction : MvpBasePresenter.ViewAction<MoveDocumentNodeView> {
        override fun run(view: MoveDocumentNodeView) {
            view.setProgressVisible(false)
            view.onMoveSucceeded()
        }
    }

    /**
     * Actions are enabled again so the user can retry after the error is shown.
     */
    private class ShowErrorAction(val error: Throwable) : MvpBasePresenter.ViewAction<MoveDocumentNodeView> {
        override fun run(view: MoveDocumentNodeView) {
            view.setActionsEnabled(true)
            view.showError(error)
            view.setProgressVisible(false)
        }
    }
}
