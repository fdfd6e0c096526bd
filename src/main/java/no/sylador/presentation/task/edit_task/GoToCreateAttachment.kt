/*
 * Opens attachment creation for a local file tagged as JPG; when the captured file is null, run
 * does nothing and no navigation happens.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import java.io.File
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle

internal class GoToCreateAttachment(private val file: File?): ViewAction<EditTaskView> {
    override fun run(it: EditTaskView) { file?.let { f -> it.goToCreateAttachment(CreateAttachmentBundle.createLocal(file = f, extension = FileExtension.JPG)) } }
}
