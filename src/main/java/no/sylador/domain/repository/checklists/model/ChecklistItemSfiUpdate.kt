/*
 * Wraps one nullable sfi string as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemSfiUpdate(
        val sfi: String?
) : ChecklistItemUpdate()
