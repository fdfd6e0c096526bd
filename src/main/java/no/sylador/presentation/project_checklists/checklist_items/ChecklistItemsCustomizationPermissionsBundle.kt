/*
 * Nullable permission flags for the customization filters; each one defaults to false rather than
 * null.
 */
package no.sylador.presentation.project_checklists.checklist_items

import no.sylador.domain.repository.model.BaseModel

data class ChecklistItemsCustomizationPermissionsBundle(
        val canViewInProgressStatus: Boolean? = false,
        val canViewVerifiedStatus: Boolean? = false,
        val canViewAssigneeFilter: Boolean? = false,
        val canViewOverdueFilter: Boolean? = false

) : BaseModel()
