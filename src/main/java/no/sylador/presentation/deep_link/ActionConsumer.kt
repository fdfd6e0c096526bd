/*
 * Adapts a Kotlin function to an RxJava Consumer, ignoring whatever the function returns.
 */
package no.sylador.presentation.deep_link

import io.reactivex.functions.Consumer

internal class ActionConsumer<T>(private val action: (T) -> Any) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
