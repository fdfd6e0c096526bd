package no.sylador.presentation.project_documents.document_preview.form_preview_fragment

import java.io.Serializable

/**
 * A page shown in the preview's web view, with the document name as its title.
 */
data class WebViewBundle(
    val url: String,
    val documentName: String?,
    val formPreviewType: FormPreviewType
) : Serializable
