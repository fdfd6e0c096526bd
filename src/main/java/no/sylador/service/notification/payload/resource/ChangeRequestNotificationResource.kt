/*
 * Carries the identifiers of an issue and one of its change requests, mapped one-to-one to JSON
 * keys by Gson; either may be null.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangeRequestNotificationResource(
    @Expose @SerializedName("issueId") val issueId: String? = null,
    @Expose @SerializedName("changeRequestId") val changeRequestId: String? = null
) : BaseNotificationResource()
