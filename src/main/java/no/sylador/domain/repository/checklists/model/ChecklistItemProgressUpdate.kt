/*
 * Wraps one nullable Int progress value as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemProgressUpdate(
        val progress: Int?
) : ChecklistItemUpdate()
