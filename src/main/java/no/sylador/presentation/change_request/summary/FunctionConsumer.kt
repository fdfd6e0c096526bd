package no.sylador.presentation.change_request.summary

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer.
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Any exception from the wrapped function reaches the Rx caller unchanged.
     */
    override fun accept(t: T) {
        function.invoke(t)
    }
}
