package no.sylador.presentation.project_documents.document_browser

/**
 * Same body as LogThrowableFunction; the throwable goes straight to i.a.a.d.
 */
internal object LogErrorOnViewCreated : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        i.a.a.d(throwable)
    }
}
