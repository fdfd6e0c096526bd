/*
 * Holds a snapshot of the checklist module: its permission bundle, whether it is enabled, and
 * counts of checklists and checklist items by state, plus group and overdue totals.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.checklists.model.ChecklistDetailsPermissionsBundle
import no.sylador.domain.repository.model.BaseModel

/**
 * No check ties the per-state counts to the totals, so the constructor accepts any Int values.
 */
data class ChecklistDetails(
        val permissionsBundle: ChecklistDetailsPermissionsBundle,
        val verifiedChecklistItemsCount: Int,
        val verifiedChecklistsCount: Int,
        val completeChecklistItemsCount: Int,
        val completeChecklistsCount: Int,
        val incompleteChecklistItemsCount: Int,
        val incompleteChecklistsCount: Int,
        val inProgressChecklistItemsCount: Int,
        val inProgressChecklistsCount: Int,
        val totalChecklistGroupsCount: Int,
        val totalChecklistsCount: Int,
        val totalChecklistItemsCount: Int,
        val overdueChecklistsItemsCount: Int,
        val isEnabled: Boolean
) : BaseModel()
