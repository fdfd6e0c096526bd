/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each value to the handler.
 */
package no.sylador.presentation.task.edit_task

import io.reactivex.functions.Consumer

internal class Function1Consumer<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        handler(value)
    }
}
