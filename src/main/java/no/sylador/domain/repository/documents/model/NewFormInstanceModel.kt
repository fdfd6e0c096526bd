/*
 * Pairs a form id with the web URL for editing a new form instance.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class NewFormInstanceModel(
        val webURLEditMode: String?,
        val formId: String?
) : BaseModel()
