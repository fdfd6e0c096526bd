/*
 * Holds the metadata of a reports list: the paging block and the set of report permissions, both
 * read by Gson from the named keys and null when absent. Two instances are equal when both parts
 * are equal.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

class RemoteReportsMeta : RemoteBaseMeta() {

    @SerializedName("pagination")
    var pagination: RemotePagination? = null
        private set

    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteReportsMetaPermissionBundle? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteReportsMeta) return false

        if (pagination != other.pagination) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts add 0; a null pagination and a bundle hashing to 7 give 0 * 31 + 7 = 7.
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteReportsMeta(pagination=$pagination, permissionBundle=$permissionsBundle)"
    }

}
