package no.sylador.domain.data.remote.endpoint.timetrack.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The member who recorded a time track.
 */
data class RemoteTimeTrackCreator(
    @Expose @SerializedName("archived") val archived: Boolean? = null,
    @Expose @SerializedName("companyName") val companyName: String? = null,
    @Expose @SerializedName("firstName") val firstName: String? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("lastName") val lastName: String? = null,
    @Expose @SerializedName("occupation") val occupation: String? = null,
    @Expose @SerializedName("username") val username: String? = null
)
