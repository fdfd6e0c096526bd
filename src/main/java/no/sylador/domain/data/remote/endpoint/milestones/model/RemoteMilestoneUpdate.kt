package no.sylador.domain.data.remote.endpoint.milestones.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * The body of a milestone update: the new status and an optional message.
 */
data class RemoteMilestoneUpdate(
    @Expose @SerializedName("status") val status: RemoteMilestoneStatus,
    @Expose @SerializedName("message") val message: String?
) : BaseRemoteModel()
