/*
 * ChecklistItemUpdate subtype carrying a nullable comment text.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemCommentUpdate(val comment: String?)
: ChecklistItemUpdate()
