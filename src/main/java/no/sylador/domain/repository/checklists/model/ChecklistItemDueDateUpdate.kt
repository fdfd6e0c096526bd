/*
 * Wraps one nullable Joda due date as a checklist item update.
 */
package no.sylador.domain.repository.checklists.model

import org.joda.time.DateTime

data class ChecklistItemDueDateUpdate(
        val dueDate: DateTime?
) : ChecklistItemUpdate()
