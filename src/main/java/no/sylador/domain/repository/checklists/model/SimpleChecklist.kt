/*
 * Holds a checklist's id, name, group and position as mutable nullable fields that default to
 * null.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class SimpleChecklist(
    var id: String? = null,
    var name: String? = null,
    var group: ChecklistGroup? = null,
    var position: Int? = null
) : BaseModel()
