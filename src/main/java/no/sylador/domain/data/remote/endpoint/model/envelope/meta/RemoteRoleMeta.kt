/*
 * Holds role-related metadata: the available roles, billable and spectator flags, and a permission
 * bundle. The fields are private with no accessors, so outside this class they are reached only by
 * reflection, which is how Gson fills them from the named keys. Equality, hashing and the printed
 * form are the only members here that read them.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.RemoteRole
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteRolePermissionsBundle

class RemoteRoleMeta : RemoteBaseMeta() {

    /**
     * Null when the response has no roles key; equals compares the list in order.
     */
    @SerializedName("roles")
    @Expose
    private var roles: List<RemoteRole>? = null

    @SerializedName("billable")
    @Expose
    private var billable: Boolean? = null

    @SerializedName("isSpectator")
    @Expose
    private var isSpectator: Boolean? = null

    @SerializedName("permissionsBundle")
    @Expose
    private var permissionsBundle: RemoteRolePermissionsBundle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteRoleMeta) return false

        if (roles != other.roles) return false
        if (billable != other.billable) return false
        if (isSpectator != other.isSpectator) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash, or 0 for null, is folded with the 31 multiplier in declaration order.
        var result = roles?.hashCode() ?: 0
        result = 31 * result + (billable?.hashCode() ?: 0)
        result = 31 * result + (isSpectator?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteRoleMeta(roles=$roles, billable=$billable, isSpectator=$isSpectator, " +
                "permissionsBundle=$permissionsBundle)"
    }

}
