/*
 * Carries one time-tracking entry from the remote API, with the amount, the resource and project
 * ids it names, and the creator; Gson leaves any missing key null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

/**
 * time is a BigDecimal, so a JSON value like 1.1 is kept exactly rather than rounded as a Double
 * would be.
 */
data class RemoteTimeTrackModel(

    @Expose
    @SerializedName("time")
    var time: BigDecimal?,

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("resourceId")
    var resourceId: String?,

    @Expose
    @SerializedName("resourceType")
    var resourceType: String?,

    @Expose
    @SerializedName("projectId")
    var projectId: String?,

    @Expose
    @SerializedName("creator")
    var creator: RemoteSimpleUser?

) : BaseRemoteModel()
