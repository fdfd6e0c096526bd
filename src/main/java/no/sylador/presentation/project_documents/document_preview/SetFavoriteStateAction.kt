package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

//----------------------------------- Class --------------------------------------------
internal class SetFavoriteStateAction(
    private val favorite: Boolean,
) : a_2<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // The favorite flag drives the view's available-offline state, so both always match.
        view.setAvailableOffline(isAvailable = favorite)
    }

}
