package no.sylador.domain.data.remote.endpoint.timetrack.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the create and update calls: decimal hours on a checklist node, with an optional comment
 * and overtime reason.
 */
data class RemoteCreateTimeTrackModel(
    @Expose @SerializedName("time") val time: Double,
    @Expose @SerializedName("checklistNodeId") val checklistNodeId: String,
    @Expose @SerializedName("comment") val comment: String?,
    @Expose @SerializedName("delayReasonId") val delayReasonId: String?
)
