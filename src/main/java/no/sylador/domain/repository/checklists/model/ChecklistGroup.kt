/*
 * Mutable checklist group with an identifier, name and ordering position.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Position defaults to 0, while id and name default to null.
 */
data class ChecklistGroup(var id: String? = null,
                          var name: String? = null,
                          var position: Int? = 0) : BaseModel() {
}
