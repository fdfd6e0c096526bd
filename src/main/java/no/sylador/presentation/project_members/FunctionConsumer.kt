/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer, discarding its return value.
 */
package no.sylador.presentation.project_members

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any, Any>) : Consumer<Any> {

    override fun accept(t: Any) {
        function.invoke(t)
    }
}
