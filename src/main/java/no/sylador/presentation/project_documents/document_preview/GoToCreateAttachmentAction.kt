/*
 * Hides the loading indicator, then navigates to attachment creation. The bundle is marked local
 * and built from the file given at construction.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import java.io.File
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle

//----------------------------------- Class --------------------------------------------
internal class GoToCreateAttachmentAction(
    private val file: File,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.setLoadingVisible(false)
        // The extension passed is always FileExtension.JPG, whatever the file's own name or
        // content. createLocal receives the File object as given.
        view.goToCreateAttachment(bundle = CreateAttachmentBundle.createLocal(
            file = file,
            extension = FileExtension.JPG))
    }

}
