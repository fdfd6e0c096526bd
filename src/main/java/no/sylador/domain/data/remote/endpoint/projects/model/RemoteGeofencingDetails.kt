/*
 * Wraps the geofencing permissions bundle from a JSON response; its type comes from the issues
 * endpoint models. Two instances are equal exactly when their bundles are equal, and the hash is
 * the bundle's hash, or 0 when it is null, which keeps the two consistent.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteGeofencingPermissionsBundle
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteGeofencingDetails : BaseRemoteModel() {

    @SerializedName("permissionsBundle")
    @Expose
    var permissionsBundle: RemoteGeofencingPermissionsBundle? = null
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RemoteGeofencingDetails -> {
                permissionsBundle == other.permissionsBundle
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return permissionsBundle.hashCode()
    }

    override fun toString(): String {
        return "RemoteGeofencingDetails(permissionsBundle=$permissionsBundle)"
    }
}
