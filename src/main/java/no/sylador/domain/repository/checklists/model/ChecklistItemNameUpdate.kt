/*
 * Wraps one nullable item name as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemNameUpdate(
        val name: String?
) : ChecklistItemUpdate()
