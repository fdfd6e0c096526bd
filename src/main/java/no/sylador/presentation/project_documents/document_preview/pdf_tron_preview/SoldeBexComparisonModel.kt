/*
 * Holds name, version, creation time string and author describing one compared document.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import no.sylador.domain.repository.model.BaseModel

class SoldeBexComparisonModel(
    val name: String,
    val version: Int,
    val createdAt: String,
    val author: String
) : BaseModel()
