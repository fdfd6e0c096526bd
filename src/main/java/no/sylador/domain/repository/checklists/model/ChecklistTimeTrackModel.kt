/*
 * Holds a checklist's spent and planned hours, with text forms for display.
 */
package no.sylador.domain.repository.checklists.model

import java.math.BigDecimal
import no.sylador.domain.repository.model.BaseModel

data class ChecklistTimeTrackModel(
    val id: String?,
    val hoursSpent: BigDecimal?,
    val hoursPlanned: BigDecimal?
) : BaseModel() {

    /**
     * A null value reads as "0", and toPlainString avoids exponent notation, so 1.5E+1 gives "15".
     */
    val hoursPlannedText: String
        get() =
            (hoursPlanned ?: BigDecimal.ZERO).toPlainString()

    val hoursSpentText: String
        get() =
            (hoursSpent ?: BigDecimal.ZERO).toPlainString()
}
