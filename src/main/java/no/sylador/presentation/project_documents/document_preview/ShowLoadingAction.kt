package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

//----------------------------------- Class --------------------------------------------
object ShowLoadingAction : a_2<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // Only switches loading on; hiding it is left to other actions.
        view.setLoadingVisibility(true)
    }

}
