/*
 * Immutable row data for one upload-queue entry, compared by all fields.
 */
package no.sylador.presentation.upload_queue.adapter

data class UploadQueueItemModel(
    val id: String,
    val name: String,
    val createdAt: String,
    val status: UploadQueueStatus,
    val isNew: Boolean
)
