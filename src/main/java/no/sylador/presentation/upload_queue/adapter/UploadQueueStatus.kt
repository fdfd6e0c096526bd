/*
 * Display states of an upload-queue row, mapped from document and blob statuses.
 */
package no.sylador.presentation.upload_queue.adapter

enum class UploadQueueStatus {
    UPLOADING,
    UPLOADED,
    PENDING,
    CANCELED,
    ERROR,
    WARNING,
    UNKNOWN
}
