/*
 * ChecklistItemUpdate subtype carrying a nullable assignee identifier.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemAssigneeUpdate(val assigneeId: String?)
: ChecklistItemUpdate()
