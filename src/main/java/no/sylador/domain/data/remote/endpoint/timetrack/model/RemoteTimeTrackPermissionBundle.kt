package no.sylador.domain.data.remote.endpoint.timetrack.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the user may do with one time track.
 */
data class RemoteTimeTrackPermissionBundle(
    @Expose @SerializedName("canEdit") val canEdit: Boolean? = null,
    @Expose @SerializedName("canRemove") val canRemove: Boolean? = null
)
