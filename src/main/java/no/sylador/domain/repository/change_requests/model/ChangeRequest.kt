/*
 * Change request built from remote data, holding cost, schedule impact, status, timestamps, the
 * linked users and issue, and its permissions.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

/**
 * Every field is nullable, so readers must handle null for each one. Only permissionsBundle is a
 * var, so it can be set after construction while the other fields stay fixed. Cost is stored as a
 * separate value and currency code.
 */
class ChangeRequest(
        val id: String?,
        val title: String?,
        val issueId: String?,
        val uniqueId: String?,
        // user ids
        val createdBy: String?,
        val updatedBy: String?,
        val costValue: Double?,
        val costCurrency: String?,
        val daysImpact: Int?,
        // accepted, pending
        val status: ChangeRequestStatus?,
        // date, changed_request datetime
        val createdAt: DateTime?,
        val updatedAt: DateTime?,
        val author: RemoteSimpleUser?,
        val editor: RemoteSimpleUser?,
        val relatedIssue: RemoteIssue?,
        var permissionsBundle: ChangeRequestDetailsPermissionsBundle?
) : BaseModel()
