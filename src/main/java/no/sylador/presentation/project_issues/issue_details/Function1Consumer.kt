/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value to the handler.
 */
package no.sylador.presentation.project_issues.issue_details

import io.reactivex.functions.Consumer

internal class Function1Consumer<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler(t)
    }
}
