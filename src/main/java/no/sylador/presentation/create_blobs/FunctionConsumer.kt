/*
 * Adapts a Kotlin function to RxJava's Consumer, handing each accepted value straight to that
 * function.
 */
package no.sylador.presentation.create_blobs

import io.reactivex.functions.Consumer

internal class FunctionConsumer(
        private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(o: Any) = function(o)
}
