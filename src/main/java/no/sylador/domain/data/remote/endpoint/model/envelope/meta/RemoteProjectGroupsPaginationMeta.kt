/*
 * Holds metadata for a paged list of project groups: the paging block, open and overdue task
 * counts, and a flag for whether any projects exist. Gson fills each field from its named key and
 * leaves missing keys null. Equality and hashing take all four fields in declaration order.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteProjectGroupsPaginationMeta : RemoteBaseMeta() {

    @SerializedName("pagination")
    @Expose
    var pagination: RemotePagination? = null
        private set

    @SerializedName("openTasksCount")
    @Expose
    var openTasksCount: Int? = null
        private set

    @SerializedName("overdueTasksCount")
    @Expose
    var overdueTasksCount: Int? = null
        private set

    /**
     * Nullable, so a response without this key can be told apart from an explicit false.
     */
    @SerializedName("hasAnyProjects")
    @Expose
    var hasAnyProjects: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteProjectGroupsPaginationMeta) return false

        if (pagination != other.pagination) return false
        if (openTasksCount != other.openTasksCount) return false
        if (overdueTasksCount != other.overdueTasksCount) return false
        if (hasAnyProjects != other.hasAnyProjects) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (openTasksCount ?: 0)
        result = 31 * result + (overdueTasksCount ?: 0)
        // A Boolean hashes to 1231 for true and 1237 for false, so a null flag, which adds 0,
        // hashes differently from either.
        result = 31 * result + (hasAnyProjects?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteProjectGroupsPaginationMeta(pagination=$pagination, openTasksCount=$openTasksCount, " +
                "overdueTasksCount=$overdueTasksCount, hasAnyProjects=$hasAnyProjects)"
    }

}
