/*
 * Upload states of a blob, each with a private string label.
 */
package no.sylador.domain.repository.blobs.model

enum class BlobStatus(private val value: String) {
    UPLOADING("uploading"),
    UPLOADED("uploaded"),
    PENDING("pending"),
    PROCESSING("processing"),
    /**
     * Shares its label with FATAL_ERROR.
     */
    ERROR("uploadingError"),
    FATAL_ERROR("uploadingError"),
    CANCELED("canceled"),
    UNKNOWN("unknown")
}
