/*
 * Holds the single check-in id, under the JSON key "checkInId", that an eight-hour check-in
 * notification refers to.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EightHoursCheckInNotificationResource(
    @Expose @SerializedName("checkInId") val checkInId: String? = null
) : BaseNotificationResource()
