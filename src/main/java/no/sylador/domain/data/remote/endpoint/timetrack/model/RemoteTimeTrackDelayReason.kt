package no.sylador.domain.data.remote.endpoint.timetrack.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One of the project's reasons for overtime.
 */
data class RemoteTimeTrackDelayReason(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("text") val text: String? = null
)
