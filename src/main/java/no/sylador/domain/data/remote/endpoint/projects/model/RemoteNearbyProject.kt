/*
 * Describes one nearby-project entry as Gson reads it from JSON, nesting the project details and
 * organization objects declared beside it.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every property is nullable, since Gson leaves absent keys null; note that JSON "lng" fills long
 * and "project" fills remoteNearbyProjectInfo.
 */
data class RemoteNearbyProject(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("lat")
    val lat: Double?,

    @Expose
    @SerializedName("lng")
    val long: Double?,

    @Expose
    @SerializedName("radius")
    val radius: Double?,

    @Expose
    @SerializedName("distance")
    val distance: Double?,

    @Expose
    @SerializedName("project")
    val remoteNearbyProjectInfo: RemoteNearbyProjectInfo?,

    @Expose
    @SerializedName("organization")
    val organization: RemoteNearbyProjectOrganization?
) : BaseRemoteModel()
