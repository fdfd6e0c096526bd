/*
 * Wraps one nullable Double planned cost as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemPlannedCostUpdate(
        val plannedCost: Double?
) : ChecklistItemUpdate()
