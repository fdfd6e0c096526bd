/*
 * A singleton view action that makes the loading indicator visible. It has the same effect as
 * StartLoadingAction.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
object ShowLoadingAction : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.setLoadingVisible(true)
    }

}
