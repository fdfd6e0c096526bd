/*
 * Immutable value naming one issue by its non-null identifier.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class ChecklistItemAddRelatedIssue(val issueId: String) : BaseModel()
