/*
 * Builds the local simple change request from a remote one. An unknown or null status becomes
 * UNKNOWN, and permissions come from the editor's bundle, which is null when the editor or its
 * bundle is missing.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest

fun RemoteSimpleChangeRequest.toLocal(): SimpleChangeRequest {
    return SimpleChangeRequest(
            id,
            title,
            issueId,
            uniqueId,
            costValue,
            daysImpact,
            costCurrency,
            status.toLocal(),
            createdAt,
            updatedAt,
            editor?.permissionsBundle?.toLocal()
    )
}
