package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import io.reactivex.functions.Consumer

/**
 * Internal class that wraps any kotlin function implementation into RxJava consumer compatible interface
 *
 * @param function - function to be wrapped
 */
internal class Function1Consumer(private val function: (Any) -> Unit) : Consumer<Any> {
    /**
     * Each item goes to function unchanged; anything function throws reaches the RxJava caller.
     */
    override fun accept(item: Any) {
        function(item)
    }
}
