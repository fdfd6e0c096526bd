/*
 * Error consumer that logs the throwable and then disables the view's save control.
 */
package no.sylador.presentation.project_documents.update_document

import com.github.ajalt.timberkt.e
import io.reactivex.functions.Consumer

class HideProgressOnError(private val view: UpdateDocumentView) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        e(error)
        view.setSaveEnabled(false)
    }
}
