package no.sylador.presentation.splash_screen

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer].
 */
internal class FunctionConsumer<T>(private val callback: (T) -> Unit): Consumer<T> {
    /**
     * Lets a method reference such as ::handleUser be passed to subscribe.
     */
    override fun accept(t: T) {
        callback.invoke(t)
    }
}
