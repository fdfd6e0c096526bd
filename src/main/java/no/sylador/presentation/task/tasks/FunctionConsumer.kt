/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing on each accepted value.
 */
package no.sylador.presentation.task.tasks

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
