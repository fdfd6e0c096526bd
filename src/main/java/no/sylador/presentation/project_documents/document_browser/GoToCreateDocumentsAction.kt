/*
 * Wraps a destination folder, folder id and project id into a CreateDocumentsBundle and passes it
 * to the view's goToCreateDocuments.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle

internal class GoToCreateDocumentsAction(
    private val destinationFolder: String,
    private val folderId: String,
    private val projectId: String
) : ViewAction<DocumentBrowserView> {

    override fun run(view: DocumentBrowserView) {
        // The bundle takes destination, project and then folder, which is not the order of this
        // class's own parameters.
        val bundle = CreateDocumentsBundle(
            destinationFolder,
            projectId,
            folderId
        )
        view.goToCreateDocuments(bundle)
    }
}
