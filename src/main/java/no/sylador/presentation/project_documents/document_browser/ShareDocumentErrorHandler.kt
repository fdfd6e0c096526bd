package no.sylador.presentation.project_documents.document_browser

import timber.log.Timber

object ShareDocumentErrorHandler: (Throwable) -> Unit {
    /**
     * Every share failure is passed to Timber.e and nothing else is done here.
     */
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
