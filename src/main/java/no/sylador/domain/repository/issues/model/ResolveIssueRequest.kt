/*
 * Body for resolving an issue, with an optional description and an optional list of categories.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.BaseModel

data class ResolveIssueRequest(
    val description: String?,
    val categories: List<IssueCategory>?
) : BaseModel()
