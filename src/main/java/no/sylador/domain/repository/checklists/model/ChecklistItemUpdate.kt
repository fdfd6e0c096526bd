/*
 * Sealed base for field updates, so a when expression over its subclasses can be exhaustive.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

sealed class ChecklistItemUpdate : BaseModel()
