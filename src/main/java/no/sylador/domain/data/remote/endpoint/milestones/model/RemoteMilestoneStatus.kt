package no.sylador.domain.data.remote.endpoint.milestones.model

import com.google.gson.annotations.SerializedName

/**
 * Unlisted incoming statuses read as null, which the local mapping turns into UNKNOWN.
 */
enum class RemoteMilestoneStatus(private val value: String) {
    @SerializedName("incomplete")
    INCOMPLETE("incomplete"),

    @SerializedName("complete")
    COMPLETE("complete"),

    @SerializedName("ignored")
    IGNORED("ignored"),

    UNKNOWN("unknown")
}
