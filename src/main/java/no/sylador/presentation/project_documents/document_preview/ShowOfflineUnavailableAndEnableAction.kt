/*
 * In this order, the view is set refreshing, the list is hidden, and then the
 * not-available-offline message is shown. The message is skipped when alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
object ShowOfflineUnavailableAndEnableAction : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.setRefreshing(true)
        view.setListVisible(false)
        view.alerts?.showFileWillNotBeAvailableOfflineMessage()
    }

}
