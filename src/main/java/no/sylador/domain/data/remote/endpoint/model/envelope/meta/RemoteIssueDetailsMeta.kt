/*
 * Holds the metadata Gson reads for a single issue, which is one optional total cost of change
 * requests; equality, hashing and the printed form all rest on that one value.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteIssueDetailsMeta : RemoteBaseMeta() {

    /**
     * Nullable, so a response without this key leaves null here rather than 0.0.
     */
    @SerializedName("totalChangeRequestsCost")
    @Expose
    var totalChangeRequestsCost: Double? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteIssueDetailsMeta) return false

        if (totalChangeRequestsCost != other.totalChangeRequestsCost) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing cost hashes to 0, like 0.0 does, but equals still keeps null and 0.0 apart.
        return totalChangeRequestsCost?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RemoteIssueDetailsMeta(totalChangeRequestsCost=$totalChangeRequestsCost)"
    }

}
