package no.sylador.presentation.project_documents.documents_fragment

/**
 * Chooses which documents are listed, by whether they have annotations.
 */
enum class DocumentsShowFilter {
    ALL_DOCUMENTS,
    ONLY_WITH_ANNOTATIONS,
    ONLY_WITHOUT_ANNOTATIONS
}
