/*
 * Describes one checklist item as Gson reads it, nesting its checklist as a RemoteSimpleChecklist
 * and the completing user as a RemoteSimpleUser; absent keys leave fields null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

/**
 * completedAt is a Joda DateTime, so how its JSON text is parsed depends on the adapters of the
 * Gson instance used.
 */
data class RemoteSimpleChecklistItem(

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("checklist")
    var checklist: RemoteSimpleChecklist?,

    @Expose
    @SerializedName("position")
    var position: Int?,

    @Expose
    @SerializedName("imagesCount")
    var imagesCount: Int?,

    @Expose
    @SerializedName("comment")
    var comment: String?,

    @Expose
    @SerializedName("status")
    var status: RemoteChecklistStatus?,

    @Expose
    @SerializedName("completedBy")
    var completedBy: RemoteSimpleUser?,

    @Expose
    @SerializedName("completedAt")
    var completedAt: DateTime?

) : BaseRemoteModel()
