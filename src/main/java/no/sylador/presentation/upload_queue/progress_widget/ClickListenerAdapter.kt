/*
 * Adapts a no-argument lambda to ProgressCallback, invoking it on each notifyChange.
 */
package no.sylador.presentation.upload_queue.progress_widget

internal class ClickListenerAdapter(val function: () -> Unit) : ProgressCallback {

    override fun notifyChange() = function()
}
