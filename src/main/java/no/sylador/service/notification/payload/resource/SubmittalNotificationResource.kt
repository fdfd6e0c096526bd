/*
 * Wraps a nested SubmittalNotificationResourceDetails object under the JSON key
 * "submittalDetails", so Gson (de)serializes it as a nested object.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmittalNotificationResource(
    @Expose @SerializedName("submittalDetails") val submittalDetails: SubmittalNotificationResourceDetails? = null
) : BaseNotificationResource()
