/*
 * Wraps one nullable assignee id as a batch checklist node update.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistNodeBatchAssigneeUpdate(
        val assigneeId: String?
) : ChecklistItemUpdate()
