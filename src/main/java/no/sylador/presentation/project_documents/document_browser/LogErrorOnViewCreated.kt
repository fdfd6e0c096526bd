package no.sylador.presentation.project_documents.document_browser

/**
 * Same body as LogThrowableFunction; the throwable goes straight to timber.log.Timber.e.
 */
internal object LogErrorOnViewCreated : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
