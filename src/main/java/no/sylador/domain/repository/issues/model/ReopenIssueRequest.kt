/*
 * Body for reopening an issue, carrying only an optional description.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.model.BaseModel

data class ReopenIssueRequest(
    val description: String?
) : BaseModel()
