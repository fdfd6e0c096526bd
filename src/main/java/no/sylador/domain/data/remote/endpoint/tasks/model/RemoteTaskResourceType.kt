/*
 * Task resource kinds, each paired with its JSON string.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteTaskResourceType(val value: String) {
    @Expose
    @SerializedName("issue")
    ISSUE("issue"),

    @Expose
    @SerializedName("project")
    PROJECT("project"),

    @Expose
    @SerializedName("unknown")
    UNKNOWN("unknown"),

    @Expose
    @SerializedName("form")
    FORM("form"),

    @Expose
    @SerializedName("checklist_node")
    CHECKLIST_NODE("checklist_node");

}
