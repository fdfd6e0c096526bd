/*
 * Body for updating an issue, holding a single optional message.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateIssueRequest(
    val message: String?
) : BaseModel()
