package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittalStatus
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import org.joda.time.DateTime

data class SubmittalNotificationResourceDetails(
    @Expose @SerializedName("id") private val id: String? = null,
    @Expose @SerializedName("title") private val title: String? = null,
    @Expose @SerializedName("documentId") private val documentId: String? = null,
    @Expose @SerializedName("documentKey") private val documentKey: String? = null,
    @Expose @SerializedName("dueDate") private val dueDate: DateTime? = null,
    @Expose @SerializedName("status") private val status: RemoteSubmittalStatus? = null,
    @Expose @SerializedName("statusAt") private val statusAt: DateTime? = null,
    @Expose @SerializedName("author") private val author: RemoteSimpleUser? = null,
    @Expose @SerializedName("approvers") private val approvers: List<SubmittalNotificationResourceApprover>? = null
) : BaseNotificationResource()
