/*
 * Holds a change request with its cost both as a String and as a raw value plus currency. Unlike
 * SimpleChangeRequest it is a plain class, so equality is by identity unless BaseModel overrides
 * it. It defines no ordering, and its status may be null.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel

class SimplifiedChangeRequest(
        val id: String?,
        val issueId: String?,
        val uniqueId: String?,
        val title: String?,
        val cost: String?,
        val daysImpact: Int?,
        val status: ChangeRequestStatus?,
        val shortTimeSince: String?,
        val isChangeRequestCostVisible: Boolean?,
        val costValue: Double?,
        val currency: String?
) : BaseModel() {
}
