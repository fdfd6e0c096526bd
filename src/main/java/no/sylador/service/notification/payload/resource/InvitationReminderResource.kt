/*
 * Holds only the invitation id, under the JSON key "invitationId", that a reminder notification
 * points to.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvitationReminderResource(
    @Expose @SerializedName("invitationId") val invitationId: String? = null
) : BaseNotificationResource()
