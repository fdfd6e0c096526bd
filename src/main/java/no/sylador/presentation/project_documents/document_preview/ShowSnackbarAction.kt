/*
 * A view action that shows the message text given at construction as a snackbar. Nothing is shown
 * when the view's alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
internal class ShowSnackbarAction(
    private val message: String,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.alerts?.showSnackbar(message = message)
    }

}
