/*
 * Navigates to document editing by building an UpdateDocumentBundle from the key, name and project
 * id captured at construction.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle

//----------------------------------- Class --------------------------------------------
internal class GoToUpdateDocumentAction(
    private val documentKey: String,
    private val documentName: String,
    private val projectId: String,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // The bundle takes its arguments by position as name, project id, key, while this
        // constructor takes key, name, project id. Keep the order matched when editing.
        view.goToUpdateDocument(UpdateDocumentBundle(
            documentName,
            projectId,
            documentKey))
    }

}
