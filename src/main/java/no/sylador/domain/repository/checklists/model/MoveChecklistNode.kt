/*
 * Carries a node's new parent, position and sfi for a move, all nullable.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class MoveChecklistNode(
    val parentId: String?,
    val position: Int?,
    val sfi: String?
) : BaseModel()
