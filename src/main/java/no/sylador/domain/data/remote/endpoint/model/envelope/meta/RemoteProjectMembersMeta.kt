/*
 * Carries the metadata of a project member list: paging, the roles on offer, whether the member is
 * billable or a spectator, and a permission bundle. Gson fills each field from the key in its
 * @SerializedName and leaves absent keys null; only this class can reassign them afterwards.
 * Equality checks all five fields, and the hash folds them in the same order.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.RemoteRole
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteRolePermissionsBundle

class RemoteProjectMembersMeta : RemoteBaseMeta() {

    @SerializedName("pagination")
    var pagination: RemotePagination? = null
        private set

    /**
     * List equality goes element by element in order, using each role's own equals, so the same
     * roles in a different order make two metas unequal.
     */
    @SerializedName("roles")
    var roles: List<RemoteRole>? = null
        private set

    @SerializedName("billable")
    var billable: Boolean? = null
        private set

    @SerializedName("isSpectator")
    var isSpectator: Boolean? = null
        private set

    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteRolePermissionsBundle? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteProjectMembersMeta) return false

        if (pagination != other.pagination) return false
        if (roles != other.roles) return false
        if (billable != other.billable) return false
        if (isSpectator != other.isSpectator) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // With a pagination hash of 0, roles null, billable true and the rest null, the steps run
        // 0, 0, 1231, 38161, 1182991.
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (roles?.hashCode() ?: 0)
        result = 31 * result + (billable?.hashCode() ?: 0)
        result = 31 * result + (isSpectator?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteProjectMembersMeta(pagination=$pagination, roles=$roles, billable=$billable, " +
                "isSpectator=$isSpectator, permissionsBundle=$permissionsBundle)"
    }

}
