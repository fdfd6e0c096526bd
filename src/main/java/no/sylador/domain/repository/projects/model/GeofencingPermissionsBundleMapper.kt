/*
 * Builds the domain geofencing permissions bundle from its server form. Any watching permission
 * the server leaves null becomes false, so that action is denied rather than allowed.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteGeofencingPermissionsBundle

object GeofencingPermissionsBundleMapper {
    @JvmStatic
    fun toGeofencingPermissionsBundle(remote: RemoteGeofencingPermissionsBundle): GeofencingPermissionsBundle {
        return GeofencingPermissionsBundle(
                canEnableWatching = remote.canEnableWatching ?: false,
                canDisableWatching = remote.canDisableWatching ?: false
        )
    }
}
