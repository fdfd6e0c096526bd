/*
 * Carries a new planned hour count for a checklist as a Double.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class ChecklistPlannedTimeUpdate(
    val hoursPlanned: Double
) : BaseModel()
