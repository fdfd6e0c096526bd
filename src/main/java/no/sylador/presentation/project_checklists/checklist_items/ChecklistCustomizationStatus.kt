/*
 * Serializable pairing of one checklist status with whether the user has it selected.
 */
package no.sylador.presentation.project_checklists.checklist_items

import no.sylador.domain.repository.checklists.model.ChecklistStatus
import java.io.Serializable

data class ChecklistCustomizationStatus(
        val status: ChecklistStatus,
        val isSelected: Boolean
) : Serializable
