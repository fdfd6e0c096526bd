/*
 * Holds a batch due date, kept apart from ChecklistItemDueDateUpdate in when branches.
 */
package no.sylador.domain.repository.checklists.model

import org.joda.time.DateTime

data class ChecklistNodeBatchDueDateUpdate(
        val dueDate: DateTime?
) : ChecklistItemUpdate()
