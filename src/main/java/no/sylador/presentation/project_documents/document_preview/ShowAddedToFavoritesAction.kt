package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

//----------------------------------- Class --------------------------------------------
object ShowAddedToFavoritesAction : a_2<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // Stateless, so one shared instance serves every post; no message appears when alerts is
        // null.
        view.alerts?.showAddedToFavoritesMessage()
    }

}
