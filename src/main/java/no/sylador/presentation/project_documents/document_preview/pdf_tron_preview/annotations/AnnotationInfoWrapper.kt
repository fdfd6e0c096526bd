/*
 * Holds one annotation's id, optional type, custom-pin flag, page, color, opacity and text as an
 * immutable Serializable value.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import java.io.Serializable

data class AnnotationInfoWrapper(
    val annotationId: String?,
    val annotationType: Int?,
    val isCustomPin: Boolean,
    val pageNumber: Int,
    val annotationColor: Int,
    val annotationOpacity: Float,
    val content: String
) : Serializable
