package no.sylador.presentation.project_documents.document_preview

import io.reactivex.functions.Consumer

/**
 * Converts a Kotlin function to a [Consumer].
 *
 * @param function a Kotlin function to be passed to [Consumer]
 */
private class FunctionConsumer<T : Any>(private val function: (T) -> Any) : Consumer<T> {

    /**
     * The function's return value is discarded, since accept returns nothing.
     */
    override fun accept(t: T) {
        function(t)
    }

}
