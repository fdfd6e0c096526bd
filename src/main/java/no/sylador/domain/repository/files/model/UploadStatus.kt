/*
 * Upload lifecycle states, each with private camelCase text; FileUploadStatusRequest defaults to
 * UNKNOWN.
 */
package no.sylador.domain.repository.files.model

enum class UploadStatus(private val value: String) {
    UPLOADING("uploading"),
    UPLOADING_ERROR("uploadingError"),
    UPLOADED("uploaded"),
    PROCESSED("processed"),
    UNKNOWN("unknown")
}
