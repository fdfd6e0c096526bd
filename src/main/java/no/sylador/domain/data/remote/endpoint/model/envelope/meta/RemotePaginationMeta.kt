/*
 * Wraps only the paging block of a response, filled by Gson from the "pagination" key; two
 * instances are equal when their pagination objects are equal, which compares every page number.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemotePaginationMeta : RemoteBaseMeta() {

    @SerializedName("pagination")
    @Expose
    var pagination: RemotePagination? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePaginationMeta) return false

        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        // Reuses the pagination hash directly, or 0 when the block is missing.
        return pagination?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RemotePaginationMeta(pagination=$pagination)"
    }

}
