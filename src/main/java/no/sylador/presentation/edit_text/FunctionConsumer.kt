/*
 * Wraps a plain Kotlin function as an RxJava Consumer that just invokes it.
 */
package no.sylador.presentation.edit_text

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(
        private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(value: T) {
        function(value)
    }
}
