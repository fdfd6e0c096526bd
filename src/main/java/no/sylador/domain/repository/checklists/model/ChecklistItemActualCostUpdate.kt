/*
 * ChecklistItemUpdate subtype carrying a nullable actual cost value.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemActualCostUpdate(val actualCost: Double?)
: ChecklistItemUpdate()
