package no.sylador.presentation.project_documents.document_browser

import i.a.a_2

object ShareDocumentErrorHandler: (Throwable) -> Unit {
    /**
     * Every share failure is passed to a_2.d and nothing else is done here.
     */
    override fun invoke(p1: Throwable) {
        a_2.d(p1)
    }
}
