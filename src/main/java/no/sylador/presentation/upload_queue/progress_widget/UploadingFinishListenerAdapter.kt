/*
 * Adapts a two-string lambda to UploadStatusCallback, passing the new and old resource ids
 * straight through.
 */
package no.sylador.presentation.upload_queue.progress_widget

internal class UploadingFinishListenerAdapter(val function: (resourceId: String, oldResourceId: String) -> Unit) : UploadStatusCallback {

    override fun notifyChange(resourceId: String, oldResourceId: String) = function(resourceId, oldResourceId)
}
