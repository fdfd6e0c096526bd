/*
 * Converts a local change request decision into its remote form, which carries only the status
 * slug.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestDecision

fun ChangeRequestDecision.toRemote(): RemoteChangeRequestDecision {
    return RemoteChangeRequestDecision(statusSlug)
}
