/*
 * Task statuses as they appear in JSON.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.SerializedName

enum class RemoteTaskStatus(private val value: String) {
    @SerializedName("open")
    OPEN("open"),

    @SerializedName("inProgress")
    IN_PROGRESS("inProgress"),

    @SerializedName("complete")
    COMPLETE("complete"),

    @SerializedName("rejected")
    REJECTED("rejected"),

    UNKNOWN("unknown");
}
