/*
 * Minimal project reference embedded in a user check-in, giving only an id and a name, each null
 * when absent from the JSON.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteProjectInCheckIn(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null
) : BaseRemoteModel()
