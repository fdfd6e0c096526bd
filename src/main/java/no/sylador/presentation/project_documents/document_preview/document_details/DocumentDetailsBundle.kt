package no.sylador.presentation.project_documents.document_preview.document_details

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.presentation.project_documents.document_preview.BottomSheetModel

/**
 * Stores data for the document preview screen such as a projectId, document node detail object and
 * bottom sheet model.
 *
 * @property projectId is a project id for current document. (used to update comment)
 * @property documentNodeDetails document details object.
 * @property bottomSheetModel info model that will be needed pass to details screen.
 */
data class DocumentDetailsBundle(
    override var projectId: String,
    var documentNodeDetails: DocumentNodeDetails?,
    val bottomSheetModel: BottomSheetModel
) : ProjectIdBundle()
