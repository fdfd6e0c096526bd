/*
 * Copies the four permission flags of a remote details bundle into the local bundle. The arguments
 * are passed by position, so their order must match the local constructor.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestDetailsPermissionsBundle

fun RemoteChangeRequestDetailsPermissionsBundle.toLocal(): ChangeRequestDetailsPermissionsBundle {
    return ChangeRequestDetailsPermissionsBundle(
            canAcceptChangeRequest,
            canRemoveChangeRequest,
            canViewChangeRequestCost,
            canHighlightChangeRequest
    )
}
