/*
 * Carries the id of a picked document version as a BaseModel result.
 */
package no.sylador.presentation.project_documents.document_versions

import no.sylador.domain.repository.model.BaseModel

class DocumentVersionPickerResult(
        val id: String?,
        number: Int?
) : BaseModel()
