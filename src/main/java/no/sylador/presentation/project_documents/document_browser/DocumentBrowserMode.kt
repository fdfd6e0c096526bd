/*
 * Lists the modes that a document browser bundle can carry.
 */
package no.sylador.presentation.project_documents.document_browser

enum class DocumentBrowserMode {
    BROWSER,
    PICKER,
    HSE,
}
