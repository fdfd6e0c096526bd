/*
 * Lists the kinds of result a document pick can end with, including an aborted one.
 */
package no.sylador.presentation.project_documents.document_browser

enum class DocumentPickerResultType {
    DOCUMENT, SNIPPET, IMAGE, UNKNOWN, ABORTED
}
