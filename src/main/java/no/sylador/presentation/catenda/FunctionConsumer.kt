package no.sylador.presentation.catenda

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx consumer; the function's result is ignored.
internal class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {

    /**
     * The value, null included, is passed to the function unchanged.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
