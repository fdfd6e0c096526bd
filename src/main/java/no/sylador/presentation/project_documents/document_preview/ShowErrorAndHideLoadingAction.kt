/*
 * Hides the loading indicator first, then passes the throwable to alerts for handling. Loading is
 * hidden even when alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
internal class ShowErrorAndHideLoadingAction(
    private val throwable: Throwable,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.setLoadingVisible(false)
        view.alerts?.handleError(throwable)
    }

}
