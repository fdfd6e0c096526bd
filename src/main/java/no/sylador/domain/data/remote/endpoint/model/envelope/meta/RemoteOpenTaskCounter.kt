/*
 * Models a pair of task counters, open and overdue, read by Gson from the JSON keys on each field;
 * an absent count stays null. Value equality and hashing cover both counts.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteOpenTaskCounter : BaseRemoteModel() {

    @SerializedName("openTasksCount")
    @Expose
    var openTasksCount: Int? = null
        /**
         * The setter is private, so other code can only read the count once Gson has set it.
         */
        private set

    @SerializedName("overdueTasksCount")
    @Expose
    var overdueTasksCount: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteOpenTaskCounter) return false

        if (openTasksCount != other.openTasksCount) return false
        if (overdueTasksCount != other.overdueTasksCount) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so open 4 and overdue 1 give 4 * 31 + 1 = 125; a null count
        // adds 0, the same as a zero would.
        var result = openTasksCount ?: 0
        result = 31 * result + (overdueTasksCount ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteOpenTaskCounter(openTasksCount=$openTasksCount, overdueTasksCount=$overdueTasksCount)"
    }

}
