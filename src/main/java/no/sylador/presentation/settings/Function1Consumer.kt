/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each accepted value to it.
 */
package no.sylador.presentation.settings

import io.reactivex.functions.Consumer

internal class Function1Consumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
