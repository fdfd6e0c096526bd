/*
 * Holds paging and permission data for a list of project member check-ins as read-only values, set
 * once through the constructor or by Gson.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersCheckinsMetaPermissionBundle

/**
 * The Gson annotations can only target fields, so on these constructor properties they land on the
 * backing fields where Gson looks for them; both defaults are null, giving a no-argument form.
 */
class RemoteProjectMembersCheckinsMeta(
    @SerializedName("pagination")
    @Expose
    val pagination: RemotePagination? = null,

    @SerializedName("permissionsBundle")
    @Expose
    val permissionsBundle: RemoteProjectMembersCheckinsMetaPermissionBundle? = null
) : RemoteBaseMeta() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteProjectMembersCheckinsMeta) return false

        if (pagination != other.pagination) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two parts with the 31 multiplier, with null counting as 0.
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteProjectMembersCheckinsMeta(pagination=$pagination, permissionsBundle=$permissionsBundle)"
    }

}
