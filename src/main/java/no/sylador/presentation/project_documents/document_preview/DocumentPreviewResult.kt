package no.sylador.presentation.project_documents.document_preview

import java.io.Serializable

/**
 * Holds a result of document preview.
 *
 * @property documentId current preview document id.
 * @property isRemoved true, if document was marked as removed otherwise false.
 * @property hasChangedSubmittalStatus true, if document version was accepted or rejected otherwise false.
 * @property isFavorite favorite value for current document.
 */
data class DocumentPreviewResult(
    val documentId: String,
    val isRemoved: Boolean,
    val hasChangedSubmittalStatus: Boolean,
    val isFavorite: Boolean
) : Serializable
