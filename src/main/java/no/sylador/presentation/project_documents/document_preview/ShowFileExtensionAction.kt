/*
 * Handles an unsupported file type. It tells the view the extension's raw value and then closes
 * the view.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.files.model.FileExtension

//----------------------------------- Class --------------------------------------------
internal class ShowFileExtensionAction(
    private val extension: FileExtension,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.setUnsupportedType(extension.value)
        // This runs after setUnsupportedType, so the view gets the extension before it is
        // finished.
        view.finishView()
    }

}
