/*
 * Describes one approver's state on a submittal: id, status, comment, when the status was set, and
 * who created the entry and who the approver user is. Gson has no built-in support for Joda
 * DateTime, so how statusAt is read and written depends on the adapters registered on the Gson
 * instance in use. All fields default to null.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittalStatus
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

data class SubmittalNotificationResourceApprover(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("statusAt") val statusAt: DateTime? = null,
    @Expose @SerializedName("status") val status: RemoteSubmittalStatus? = null,
    @Expose @SerializedName("comment") val comment: String? = null,
    @Expose @SerializedName("createdBy") val createdBy: RemoteSimpleUser? = null,
    @Expose @SerializedName("user") val user: RemoteSimpleUser? = null
) : BaseNotificationResource()
