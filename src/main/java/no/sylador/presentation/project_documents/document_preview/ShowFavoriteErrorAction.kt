/*
 * A view action that passes a failure from changing the favorite state to alerts.handleError.
 * Nothing is shown if alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
internal class ShowFavoriteErrorAction(
    private val throwable: Throwable,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.alerts?.handleError(throwable)
    }

}
