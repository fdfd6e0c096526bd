package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.b_2.a_2
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle

//----------------------------------- Class --------------------------------------------
internal class GoToWebViewAction(
    private val bundle: WebViewBundle,
) : a_2<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // A web view bundle is opened as a form preview; the bundle passes through unchanged.
        view.openFormPreview(bundle = bundle)
    }

}
