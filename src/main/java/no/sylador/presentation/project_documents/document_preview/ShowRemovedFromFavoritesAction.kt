/*
 * A singleton view action that shows the removed-from-favorites message. The ?. call skips it when
 * the view's alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
object ShowRemovedFromFavoritesAction : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.alerts?.showRemovedFromFavoritesMessage()
    }

}
