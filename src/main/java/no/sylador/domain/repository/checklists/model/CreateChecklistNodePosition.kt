/*
 * Pairs the position number sent on creation with its display name.
 */
package no.sylador.domain.repository.checklists.model

data class CreateChecklistNodePosition(
    val number: Int,
    val name: String
)
