/*
 * A (Throwable) -> Unit that sends each throwable to Timber.e, so it can be passed wherever a
 * Throwable handler function is expected.
 */
package no.sylador.presentation.project_documents.document_browser

internal object LogThrowableFunction : (Throwable) -> Unit {
    override fun invoke(errorThrowable: Throwable) {
        timber.log.Timber.e(errorThrowable)
    }
}
