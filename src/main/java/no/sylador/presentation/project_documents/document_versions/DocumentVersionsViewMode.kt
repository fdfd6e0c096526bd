/*
 * Chooses whether a tapped version opens a preview or returns a pick.
 */
package no.sylador.presentation.project_documents.document_versions

enum class DocumentVersionsViewMode {
    BROWSER,
    PICKER
}
