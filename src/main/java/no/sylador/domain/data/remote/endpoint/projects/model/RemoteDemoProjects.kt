/*
 * Holds the demo-projects state read from JSON: whether the feature is on and which permissions
 * apply to it. Equality and hashing use both fields, and a null field hashes as 0.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteDemoProjects : BaseRemoteModel() {

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null
        private set

    @SerializedName("permissionsBundle")
    @Expose
    var permissionsBundle: RemoteDemoProjectsPermissionsBundle? = null
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RemoteDemoProjects -> {
                this.enabled == other.enabled && this.permissionsBundle == other.permissionsBundle
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + permissionsBundle.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads isEnabled, although the property and the JSON key are both enabled.
        return "RemoteDemoProjects(isEnabled=$enabled, permissionsBundle=$permissionsBundle)"
    }
}
