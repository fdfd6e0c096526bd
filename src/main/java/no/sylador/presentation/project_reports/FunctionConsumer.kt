package no.sylador.presentation.project_reports

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
private class FunctionConsumer<T>(private val function: (T) -> kotlin.Unit) : Consumer<T> {
    /**
     * This class is visible only in this file. Each accept call runs the wrapped function once
     * with the emitted item.
     */
    override fun accept(t: T) = function(t)
}
