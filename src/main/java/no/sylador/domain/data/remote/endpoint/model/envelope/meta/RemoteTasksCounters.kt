/*
 * Models three task counters, total, open and overdue, which Gson reads from the keys on each
 * field; absent counts stay null. The counts are compared and hashed as a group.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteTasksCounters : BaseRemoteModel() {

    @SerializedName("totalTasksCount")
    @Expose
    var totalTasksCount: Int? = null
        private set

    @SerializedName("openTasksCount")
    @Expose
    var openTasksCount: Int? = null
        private set

    @SerializedName("overdueTasksCount")
    @Expose
    var overdueTasksCount: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type test uses is, so a subclass instance with the same three counts also compares
        // equal.
        if (other !is RemoteTasksCounters) return false

        if (totalTasksCount != other.totalTasksCount) return false
        if (openTasksCount != other.openTasksCount) return false
        if (overdueTasksCount != other.overdueTasksCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Ints hash to themselves, so total 10, open 4 and overdue 1 give (10 * 31 + 4) * 31 + 1 =
        // 9735.
        var result = totalTasksCount ?: 0
        result = 31 * result + (openTasksCount ?: 0)
        result = 31 * result + (overdueTasksCount ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteTasksCounters(totalTasksCount=$totalTasksCount, openTasksCount=$openTasksCount, " +
                "overdueTasksCount=$overdueTasksCount)"
    }

}
