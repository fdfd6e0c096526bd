/*
 * Gson model of a checklist group with an id, a name and an integer position, all of them
 * nullable.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteChecklistGroup(
    @SerializedName("id")
    @Expose
    var id: String?,

    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("position")
    @Expose
    var position: Int?,
) : BaseRemoteModel()
