/*
 * Carries the fields for creating a checklist node; every field is nullable, so callers may leave
 * any of them unset.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class CreateChecklistNode(
    val name: String?,
    val position: CreateChecklistNodePosition?,
    val type: ChecklistType?,
    val description: String?,
    val sfi: String?,
    val parentId: String?
) : BaseModel()
