/*
 * Identifies a checklist node, its parent checklist and its project for Gson (de)serialization.
 * The property checklistId maps to the JSON key "checklistNodeParentId", so renaming the property
 * leaves the wire format unchanged.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChecklistAssigneeNotificationResource(
    @Expose @SerializedName("checklistNodeId") val checklistNodeId: String? = null,
    @Expose @SerializedName("checklistNodeParentId") val checklistId: String? = null,
    @Expose @SerializedName("projectId") val projectId: String? = null
) : BaseNotificationResource()
