/*
 * A singleton view action that only calls hideLoading. Other actions here hide loading through
 * setLoadingVisible(false) instead.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
object NotifyViewAction : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.hideLoading()
    }

}
