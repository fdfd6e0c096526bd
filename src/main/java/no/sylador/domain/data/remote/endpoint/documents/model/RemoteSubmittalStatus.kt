/*
 * Lists the submittal states that Gson reads from and writes to JSON.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps constants through the SerializedName annotations, not through value, so a changed wire
 * string must be edited in both places. Gson reads a string matching no annotation as null.
 */
enum class RemoteSubmittalStatus(private val value: String) {
    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("accepted")
    ACCEPTED("accepted"),

    @SerializedName("acceptedWithComment")
    ACCEPTED_WITH_COMMENT("acceptedWithComment"),

    @SerializedName("rejected")
    REJECTED("rejected"),

    @SerializedName("approvalNotRequired")
    APPROVAL_NOT_REQUIRED("approvalNotRequired"),

    @SerializedName("empty")
    EMPTY("empty"),

    @SerializedName("new")
    NEW("new")
}
