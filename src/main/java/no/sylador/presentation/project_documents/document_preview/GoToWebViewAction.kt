/*
 * A view action that shows the form preview with a WebViewBundle supplied at construction. The
 * bundle is passed to showFormPreview unchanged, and no loading state is changed.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle

//----------------------------------- Class --------------------------------------------
internal class GoToWebViewAction(
    private val bundle: WebViewBundle,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.showFormPreview(bundle)
    }

}
