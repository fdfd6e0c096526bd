/*
 * Sets the view's favorite property to the flag captured when the action was created. A true or
 * false value is applied directly, with no toggling.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

//----------------------------------- Class --------------------------------------------
internal class SetFavoriteStateAction(
    private val favorite: Boolean,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.isFavorite = favorite
    }

}
