/*
 * ChecklistItemUpdate subtype carrying a nullable description text.
 */
package no.sylador.domain.repository.checklists.model

data class ChecklistItemDescriptionUpdate(val description: String?) : ChecklistItemUpdate()
