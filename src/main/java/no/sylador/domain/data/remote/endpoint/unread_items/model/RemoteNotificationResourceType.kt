package no.sylador.domain.data.remote.endpoint.unread_items.model

import com.google.gson.annotations.SerializedName

/**
 * value is the path segment used when a notification is marked as read.
 */
enum class RemoteNotificationResourceType(val value: String) {
    @SerializedName("issue") ISSUE("issue"),
    @SerializedName("document") DOCUMENT("document"),
    @SerializedName("task") TASK("task"),
    @SerializedName("changeRequest") CHANGE_REQUEST("changeRequest"),
    @SerializedName("checklistNode") CHECKLIST_NODE("checklistNode"),
    @SerializedName("submittal") SUBMITTAL("submittal"),
    @SerializedName("rfi") RFI("rfi"),
    UNKNOWN("unknown")
}
