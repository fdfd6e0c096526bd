/*
 * Gson model of a position offered for inserting a new checklist node: a numeric position and its
 * display name.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Both values are nullable, so a missing key leaves its field null.
 */
data class RemoteCreateChecklistNodePosition(
    @SerializedName("position") @Expose
    val position: Int?,
    @SerializedName("positionName") @Expose
    val positionName: String?
) : BaseRemoteModel()
