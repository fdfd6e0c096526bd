/*
 * View action that opens the file picker on the update screen with multiple selection and
 * directory creation allowed. The presenter runs it through ifViewAttached.
 */
package no.sylador.presentation.project_documents.update_document

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle

class GoToFilePickerAction : MvpBasePresenter.ViewAction<UpdateDocumentView> {
    override fun run(view: UpdateDocumentView) {
        view.goToFilePicker(
            BackHandlingFilePickerBundle(
                allowMultiple = true,
                allowCreateDir = true
            )
        )
    }
}
