/*
 * Serializable value bundling checklist item details with whether the item was removed and is a
 * favorite.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import java.io.Serializable

import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

data class ChecklistItemDetailsResult(
        val checklistItemDetails: ChecklistItemDetails,
        val isRemoved: Boolean,
        val isFavorite: Boolean
) : Serializable
