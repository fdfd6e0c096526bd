package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.Consumer

// Lets a Kotlin function be passed where Rx expects a Consumer.
class FunctionConsumer<T>(private val function: (T) -> Any): Consumer<T> {
    /**
     * Whatever the function returns is ignored.
     */
    override fun accept(t: T) {
        function(t)
    }
}
