/*
 * Holds the organization object nested in a nearby-project entry, with a name and a logo URL as
 * nullable strings filled by Gson.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteNearbyProjectOrganization(
    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("logoUrl")
    val logoUrl: String?
) : BaseRemoteModel()
