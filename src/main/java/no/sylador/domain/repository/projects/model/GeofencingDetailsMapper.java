/*
 * Converts remote geofencing details into GeofencingDetails by mapping only its permissions bundle
 * through GeofencingPermissionsBundleMapper.
 */
package no.sylador.domain.repository.projects.model;

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteGeofencingPermissionsBundle;
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteGeofencingDetails;

public final class GeofencingDetailsMapper {
    public static final GeofencingDetails toGeofencingDetails(RemoteGeofencingDetails remote) {

        GeofencingPermissionsBundle permissionsBundle;
        RemoteGeofencingPermissionsBundle remotePermissionsBundle;
        // No default object is built here: a null remote or a missing bundle passes null into
        // GeofencingDetails.
        if (remote != null && (remotePermissionsBundle = remote.getPermissionsBundle()) != null) {
            permissionsBundle = GeofencingPermissionsBundleMapper.toGeofencingPermissionsBundle(remotePermissionsBundle);
        } else {
            permissionsBundle = null;
        }

        return new GeofencingDetails(permissionsBundle);
    }

}
