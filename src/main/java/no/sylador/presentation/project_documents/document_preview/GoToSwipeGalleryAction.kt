/*
 * A view action that opens the gallery with a SwipeGalleryBundle supplied at construction. The
 * bundle goes to openGallery unchanged, and nothing else about the view is touched.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle

//----------------------------------- Class --------------------------------------------
internal class GoToSwipeGalleryAction(
    private val bundle: SwipeGalleryBundle,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.openGallery(bundle = bundle)
    }

}
