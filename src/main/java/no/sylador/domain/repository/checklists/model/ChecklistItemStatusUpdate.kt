/*
 * Pairs a required status with an optional comment, null by default; it extends BaseModel, not
 * ChecklistItemUpdate.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class ChecklistItemStatusUpdate(
        val status: ChecklistStatus,
        val comment: String? = null
) : BaseModel()
