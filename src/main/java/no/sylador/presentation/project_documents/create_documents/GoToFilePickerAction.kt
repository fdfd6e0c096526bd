/*
 * View action that sends the view to the file picker with a bundle built from two true flags;
 * openFilePicker runs it.
 */
package no.sylador.presentation.project_documents.create_documents

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle

internal object GoToFilePickerAction : MvpBasePresenter.ViewAction<CreateDocumentsView> {
    override fun run(view: CreateDocumentsView) {
        view.goToFilePicker(BackHandlingFilePickerBundle(true, true))
    }
}
