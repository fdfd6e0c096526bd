/*
 * Drives the document details screen and keeps a working copy of the document details taken from
 * the screen bundle. Once the view is created, it shows the bundle's bottom sheet and builds the
 * arguments for the versions screen. A comment update goes to the repository on the io scheduler
 * and is observed on the main thread. Success refreshes both the stored details and the sheet,
 * while a failure is logged and handed to the view's alerts.
 */
package no.sylador.presentation.project_documents.document_preview.document_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import timber.log.Timber
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.UpdateDocument
import no.sylador.presentation.project_documents.document_preview.BottomSheetModel
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsViewMode
import no.sylador.util.providers.SchedulerProvider

class DocumentDetailsPresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<DocumentDetailsView, DocumentDetailsBundle>() {
    /**
     * Stays null until onViewCreated copies it from the bundle, so a call made earlier sends a
     * null document key.
     */
    var documentNodeDetails: DocumentNodeDetails? = null

    override fun onViewCreated() {
        documentNodeDetails = bundle.documentNodeDetails
        ifViewAttached { it.showBottomSheet(bundle.bottomSheetModel) }
    }

    /**
     * ifViewAttached drops the navigation when no view is attached.
     */
    fun openDocumentVersions() = ifViewAttached {
        val arg = DocumentVersionsBundle(
            documentKey = documentNodeDetails?.key,
            projectId = bundle.projectId,
            viewMode = DocumentVersionsViewMode.BROWSER
        )

        it.goToDocumentVersions(arg)
    }

    fun updateComment(newComment: String) {
        val payload = UpdateDocument(comment = newComment)

        // The document key can be null here, so the request is sent with no key.
        documentsRemoteResource
            .updateDocumentDetails(
                bundle.projectId,
                documentNodeDetails?.key,
                payload
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ result ->
                documentNodeDetails = documentNodeDetails?.copy(comment = result.data?.comment)

                // The stored details take the comment from the server response, which becomes null
                // if the response has no data. The sheet instead shows the comment that was sent,
                // copied into the bundle's original model.
                ifViewAttached {
                    it.showBottomSheet(bundle.bottomSheetModel.copy(comment = payload.comment))
                }
            }, { error ->
                Timber.e(error)
                ifViewAttached(ShowErrorAction(error))
            })
            .addDisposableTo(disposables)
    }

    /**
     * Wraps the error as a view action so it runs only while a view is attached. If the view's
     * alerts are null, the error is only logged.
     */
    private class ShowErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<DocumentDetailsView> {
        override fun run(view: DocumentDetailsView) {
            view.alerts?.handleError(error)
        }
    }
}
