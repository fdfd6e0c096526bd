/*
 * Packs a document's name, project id and key into an UpdateDocumentBundle and sends the view to
 * the update screen.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle

internal class GoToUpdateDocumentAction(
    private val documentKey: String,
    private val documentName: String,
    private val projectId: String
) : ViewAction<DocumentBrowserView> {

    override fun run(view: DocumentBrowserView) {
        // The name comes first and the key last, the reverse of the constructor's order.
        val bundle = UpdateDocumentBundle(
            documentName,
            projectId,
            documentKey
        )
        view.goToUpdateDocument(bundle)
    }
}
