/*
 * A singleton view action that shows the message that the file will not be available offline. The
 * message is skipped when alerts is null.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
object ShowOfflineUnavailableAction : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.alerts?.showFileWillNotBeAvailableOfflineMessage()
    }

}
