/*
 * Builds a local change request from a remote one, passing fields by position in constructor
 * order. The status goes through the nullable status mapper, so a missing status becomes UNKNOWN,
 * and an absent permissions bundle stays null.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequest

fun RemoteChangeRequest.toLocal(): ChangeRequest {
    return ChangeRequest(
            id,
            title,
            issueId,
            uniqueId,
            createdBy,
            updatedBy,
            costValue,
            costCurrency,
            daysImpact,
            status.toLocal(),
            createdAt,
            updatedAt,
            author,
            editor,
            relatedIssue
            ,
            permissionsBundle?.toLocal()
    )
}
