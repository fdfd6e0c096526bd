/*
 * The flag is always passed explicitly, so the constructor's false default never applies here; a
 * null value stays null.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequestPermissionsBundle

fun RemoteSimpleChangeRequestPermissionsBundle.toLocal(): SimpleChangeRequestPermissionsBundle {
    return SimpleChangeRequestPermissionsBundle(
            canViewChangeRequestCost
    )
}
