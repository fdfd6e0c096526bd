package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

//----------------------------------- Class --------------------------------------------
object ShowOfflineUnavailableAction : a_2<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // Shows the offline message only; list and refreshing state are left as they are.
        view.alerts?.showFileWillNotBeAvailableOfflineMessage()
    }

}
