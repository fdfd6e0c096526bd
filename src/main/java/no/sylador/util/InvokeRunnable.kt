/*
 * Adapts a Kotlin lambda to Runnable, invoking it on each run.
 */
package no.sylador.util

internal class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
