/*
 * Error consumer that only logs the throwable through timberkt and does nothing else.
 */
package no.sylador.presentation.project_documents.update_document

import com.github.ajalt.timberkt.e
import io.reactivex.functions.Consumer

class LogErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        e(error)
    }
}
