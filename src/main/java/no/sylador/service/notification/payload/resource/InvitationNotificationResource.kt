/*
 * Holds the confirmation key and cancellation id of an invitation, each optional and each read and
 * written under its own JSON key.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvitationNotificationResource(
    @Expose @SerializedName("confirmationKey") val confirmationKey: String? = null,
    @Expose @SerializedName("cancellationId") val cancellationId: String? = null
) : BaseNotificationResource()
