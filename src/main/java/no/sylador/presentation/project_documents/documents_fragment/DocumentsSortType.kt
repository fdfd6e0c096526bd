package no.sylador.presentation.project_documents.documents_fragment

/**
 * Document sort orders, each paired with its own string value.
 */
enum class DocumentsSortType(val value: String) {
    CREATION_DATE("creationDate"),
    UPDATE_DATE("updateDate"),
    ALPHABETICAL_ORDER("alphabetical")
}
