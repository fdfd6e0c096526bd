/*
 * Holds the change-request summary that Gson fills from a JSON response: an enabled flag plus a
 * total and a pending count, each left null when its key is absent. Equality, hashing and the text
 * form all cover the same three fields, so two instances match only when every value, nulls
 * included, is the same.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteChangeRequestsDetails : BaseRemoteModel() {

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null
        private set

    @SerializedName("changeRequestsCount")
    @Expose
    var changeRequestsCount: Int? = null
        private set

    @SerializedName("pendingChangeRequestsCount")
    @Expose
    var pendingChangeRequestsCount: Int? = null
        private set

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is RemoteChangeRequestsDetails -> {
            this.enabled == other.enabled &&
                    this.changeRequestsCount == other.changeRequestsCount &&
                    this.pendingChangeRequestsCount == other.pendingChangeRequestsCount
        }
        else -> false
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference yields 0, so absent fields still hash; each later
        // step multiplies by 31 before adding the next field.
        var result = enabled.hashCode()
        result = 31 * result + changeRequestsCount.hashCode()
        result = 31 * result + pendingChangeRequestsCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteChangeRequestsDetails(enabled=$enabled, changeRequestsCount=$changeRequestsCount, pendingChangeRequestsCount=$pendingChangeRequestsCount)"
    }
}
