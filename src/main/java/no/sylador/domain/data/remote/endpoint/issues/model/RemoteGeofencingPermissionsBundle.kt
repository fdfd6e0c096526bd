/*
 * Gson model of two watching permission flags. Because every parameter has a default, Kotlin emits
 * a no-arg constructor, so a missing key stays false, while an explicit JSON null yields null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteGeofencingPermissionsBundle(
        @Expose @SerializedName("canEnableWatching") val canEnableWatching: Boolean? = false,
        @Expose @SerializedName("canDisableWatching") val canDisableWatching: Boolean? = false
) : BaseRemoteModel()
