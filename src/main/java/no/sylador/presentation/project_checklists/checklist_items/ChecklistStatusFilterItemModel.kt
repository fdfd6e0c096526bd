/*
 * Mutable state behind one status checkbox; the list row updates selected in place.
 */
package no.sylador.presentation.project_checklists.checklist_items

import no.sylador.domain.repository.model.BaseModel

data class ChecklistStatusFilterItemModel(
        val categoryId: String = "",
        val categoryName: String = "",
        var selected: Boolean = false
) : BaseModel()
