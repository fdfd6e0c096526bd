/*
 * Identifies the chosen save action: new revision or new file.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

/**
 * Save document actions
 */
enum class SaveDocumentActionId {
    NEW_REVISION,
    NEW_FILE
}
