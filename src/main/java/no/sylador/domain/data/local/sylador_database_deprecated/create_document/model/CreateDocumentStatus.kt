/*
 * Model-side upload states; CANCELED precedes ERROR here, so ordinals differ from the entity enum.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document.model

enum class CreateDocumentStatus {
    UPLOADING,
    UPLOADED,
    PENDING,
    CANCELED,
    ERROR,
    WARNING,
    UNKNOWN
}
