/*
 * Holds the project details nested under the "project" key of a nearby-project entry.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * All four strings stay null when their keys are missing, so callers check before use.
 */
data class RemoteNearbyProjectInfo(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("parentId")
    val parentId: String?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("heroImageUrl")
    val heroImageUrl: String?
) : BaseRemoteModel()
