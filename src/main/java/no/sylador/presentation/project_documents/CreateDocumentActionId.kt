/*
 * Identifies the three ways offered to create a document.
 */
package no.sylador.presentation.project_documents

enum class CreateDocumentActionId {
    CAMERA,
    GALLERY,
    FILE_PICKER
}
