/*
 * A change request summary carrying cost, schedule impact, status, timestamps and an optional
 * permissions bundle, which stays mutable after construction.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

data class SimpleChangeRequest(
        val id: String?,
        val title: String?,
        val issueId: String?,
        val uniqueId: String?,
        val costValue: Double?,
        val daysImpact: Int?,
        val costCurrency: String?,
        val status: ChangeRequestStatus,
        val createdAt: DateTime?,
        val updatedAt: DateTime?,
        var permissionsBundle: SimpleChangeRequestPermissionsBundle?
) : BaseModel(), Comparable<SimpleChangeRequest> {

    /**
     * Compares by status in the declaration order of ChangeRequestStatus, then by createdAt.
     * compareValuesBy ranks a null createdAt before any date.
     */
    override fun compareTo(other: SimpleChangeRequest): Int {
        return compareValuesBy( this, other, { it.status }, { it.createdAt } )
    }
}
