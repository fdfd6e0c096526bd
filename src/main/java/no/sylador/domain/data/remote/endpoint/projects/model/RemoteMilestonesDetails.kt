/*
 * Milestone summary from JSON: complete and total counts, an enabled flag and a permissions
 * bundle, all nullable. As a data class, it derives equals, hashCode, toString and copy from these
 * four properties.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteMilestonesDetails(
    @SerializedName("completeMilestonesCount")
    @Expose
    val completeMilestonesCount: Int? = null,

    @SerializedName("totalMilestonesCount")
    @Expose
    val totalMilestonesCount: Int? = null,

    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = null,

    @SerializedName("permissionsBundle")
    @Expose
    val permissionsBundle: RemoteMilestonesDetailsPermissionsBundle? = null
) : BaseRemoteModel()
