/*
 * Request body that sets a task's status together with a comment.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.util.serialization.GsonForceNull

/**
 * status is non-null, and updateComment goes out under the JSON key comment.
 */
data class RemoteUpdateTaskStatus(
    @SerializedName("status") @Expose private val status: RemoteTaskStatus,
    @SerializedName("comment")
    @Expose private val updateComment: GsonForceNull<String>
) : BaseRemoteModel()
