/*
 * Serializable preview outcome holding a removal-request flag and an optional image key.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview

import java.io.Serializable

data class ImagePreviewResult(
    val removeImageRequested: Boolean = false,
    val imageKey: String? = null
) : Serializable
