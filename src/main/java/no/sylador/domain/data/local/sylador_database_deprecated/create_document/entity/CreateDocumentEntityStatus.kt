/*
 * Upload lifecycle states stored per pending document row; UNKNOWN serves as fallback.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity

enum class CreateDocumentEntityStatus {
    UPLOADING,
    UPLOADED,
    PENDING,
    ERROR,
    CANCELED,
    WARNING,
    UNKNOWN
}
