/*
 * Time-track list permission flag as read by Gson, null when the response omits it.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

data class RemoteTimeTracksListPermissionBundle(
    @SerializedName("canAddAdvancedTimeTracks") var canAddAdvancedTimeTracks: Boolean? = null,
)
