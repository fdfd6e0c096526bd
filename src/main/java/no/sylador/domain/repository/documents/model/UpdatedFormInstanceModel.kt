/*
 * Form instance details after an update. Every field is nullable, including the latest revision
 * number and its id.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class UpdatedFormInstanceModel(
    val id: String?,
    val name: String?,
    val recentRevision: Int?,
    val formTemplateId: String?,
    val recentRevisionId: String?,
): BaseModel()
