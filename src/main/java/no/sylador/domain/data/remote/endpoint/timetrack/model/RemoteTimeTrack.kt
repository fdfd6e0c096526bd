package no.sylador.domain.data.remote.endpoint.timetrack.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One time track of a checklist node as the server sends it; time is in decimal hours.
 */
data class RemoteTimeTrack(
    @Expose @SerializedName("comment") val comment: String? = null,
    @Expose @SerializedName("createdAt") val createdAt: DateTime? = null,
    @Expose @SerializedName("creator") val creator: RemoteTimeTrackCreator? = null,
    @Expose @SerializedName("delayReason") val delayReason: RemoteTimeTrackDelayReason? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("isOvertime") val isOvertime: Boolean? = null,
    @Expose @SerializedName("permissionsBundle") val permissionBundle: RemoteTimeTrackPermissionBundle? = null,
    @Expose @SerializedName("time") val time: Double? = null
)
