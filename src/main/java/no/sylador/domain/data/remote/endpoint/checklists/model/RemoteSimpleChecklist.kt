/*
 * Carries a checklist's id, name, nested group and position as Gson reads them; absent keys stay
 * null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * A fractional position such as 2.5 fails to parse into Int?.
 */
data class RemoteSimpleChecklist(

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("group")
    var group: RemoteChecklistGroup?,

    @Expose
    @SerializedName("position")
    var position: Int?

) : BaseRemoteModel()
