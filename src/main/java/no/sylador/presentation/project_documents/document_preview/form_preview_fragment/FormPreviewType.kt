package no.sylador.presentation.project_documents.document_preview.form_preview_fragment

/**
 * What a web preview shows: a form filled in the browser, or a BIM model.
 */
enum class FormPreviewType {
    FORM,
    BIM
}
