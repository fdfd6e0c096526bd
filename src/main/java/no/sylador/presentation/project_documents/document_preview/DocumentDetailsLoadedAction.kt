/*
 * Applies loaded document details to the presenter and view. It stores the details, sets the form
 * base URL, gallery mode and favorite state, and hides loading. It then opens the document or
 * shows its details, and may start a download.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

//----------------------------------- Class --------------------------------------------
internal class DocumentDetailsLoadedAction(
    private val consumer: DocumentDetailsConsumer,
    private val details: DocumentNodeDetails,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        consumer.presenter.let {
            it.setDocumentNodeDetails(details)
            it.setFormBaseUrl(details.webUrl)
            // The presenter derives the gallery mode from these same details before it applies it.
            it.updateGalleryMode(it.toGalleryMode(details))
            view.setLoadingVisible(false)
            it.setFavoriteState(details.isFavorite)

            if (!consumer.showDetails) {
                it.openDocumentFromDetails(details)
            } else {
                it.showDetailsForView(details)
            }

            // This check runs after the open-or-details branch, so any download starts only after
            // that screen has been requested.
            if (consumer.startDownloading) it.startDownloadingDocument()
        }
    }

}
