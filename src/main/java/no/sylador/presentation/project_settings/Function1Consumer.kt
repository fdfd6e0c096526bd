/*
 * Wraps a Kotlin function as an RxJava Consumer and discards its return value.
 */
package no.sylador.presentation.project_settings

internal class Function1Consumer(private val callback: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) { callback(t) }
}
