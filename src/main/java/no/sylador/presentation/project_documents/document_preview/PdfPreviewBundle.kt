package no.sylador.presentation.project_documents.document_preview

import java.io.Serializable

/**
 * Contains all necessary information for PDF preview, such as url and cache key.
 *
 * @property url to get the PDF file.
 * @property cacheKey is the key for cached PDF file.
 */
data class PdfPreviewBundle(
    val url: String,
    val cacheKey: String?
) : Serializable
