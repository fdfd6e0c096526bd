/*
 * Holds nullable per-checklist item counts, progress and schedule flags as an immutable data
 * class.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Every field is nullable, so callers must handle absent counts.
 */
data class ChecklistCounters(
        val id: String?,
        val openItemsCount: Int?,
        val completeItemsCount: Int?,
        val verifiedItemsCount: Int?,
        val inProgressItemsCount: Int?,
        val totalItemsCount: Int?,
        val progress: Int?,
        val hasDatesConflict: Boolean?,
        val isOffSchedule: Boolean?) : BaseModel()
