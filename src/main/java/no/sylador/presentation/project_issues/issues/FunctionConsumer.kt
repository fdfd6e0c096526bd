/*
 * Adapts a Kotlin function to an RxJava Consumer and ignores whatever the function returns.
 */
package no.sylador.presentation.project_issues.issues

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Any) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t);
    }
}
