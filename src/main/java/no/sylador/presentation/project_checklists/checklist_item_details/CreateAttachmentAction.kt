/*
 * A view action that sends the view to attachment creation for a local file, always marked as JPG.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

import java.io.File

import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle

class CreateAttachmentAction(private val file: File?) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        // With no file the action does nothing, so the view is not navigated.
        file ?: return
        view.goToCreateAttachment(
            CreateAttachmentBundle.createLocal(
                file = file,
                extension = FileExtension.JPG
            )
        )
    }
}
