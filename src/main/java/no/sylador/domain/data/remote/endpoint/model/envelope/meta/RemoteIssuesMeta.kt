/*
 * Carries the metadata of an issue list response: the paging state and the permissions that come
 * with it, both filled by Gson from the key named on each field. Two instances are equal when both
 * parts are equal, and the hash mixes them in the same order.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssuesPermissionsBundle

class RemoteIssuesMeta : RemoteBaseMeta() {

    @SerializedName("pagination")
    @Expose
    var pagination: RemotePagination? = null
        /**
         * Only this class can reassign the value; Gson writes the backing field by reflection, not
         * through the setter.
         */
        private set

    @SerializedName("permissionsBundle")
    @Expose
    var permissionsBundle: RemoteIssuesPermissionsBundle? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteIssuesMeta) return false

        if (pagination != other.pagination) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0; with a pagination hash of 5 and a null bundle the result is 5 * 31 + 0
        // = 155.
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteIssuesMeta(pagination=$pagination, permissionsBundle=$permissionsBundle)"
    }

}
