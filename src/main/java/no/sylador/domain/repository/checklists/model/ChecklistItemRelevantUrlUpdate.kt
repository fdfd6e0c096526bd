/*
 * Wraps one nullable relevantUrl string as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemRelevantUrlUpdate(
        val relevantUrl: String?
) : ChecklistItemUpdate()
