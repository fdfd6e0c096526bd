package no.sylador.presentation.project_details

import io.reactivex.functions.Consumer

/**
 * Wraps [function] into an RxJava [Consumer].
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Exceptions thrown by the function reach the Rx caller unchanged.
     */
    override fun accept(t: T) {
        function(t)
    }
}
