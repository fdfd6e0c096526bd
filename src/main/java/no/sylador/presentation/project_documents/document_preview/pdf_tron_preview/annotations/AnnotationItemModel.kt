/*
 * Backs one annotation list entry; the activity hands it back whole as its Serializable result,
 * nullable fields included.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import java.io.Serializable

data class AnnotationItemModel (
    val id: String,
    val title: String,
    val createdBy: String?,
    val createdAt: String?,
    val hasLinkedIssue: Boolean,
    val annotResId: Int?,
    val pageNumber: Int?,
    val color: Int?,
    val opacity: Float?
) : Serializable
