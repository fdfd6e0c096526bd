/*
 * Enum of the resource kinds a file can belong to, written in snake_case on the wire.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other enums here, value is public, so callers can read the wire string directly.
 */
enum class RemoteFileResourceType(val value: String) {
    @Expose @SerializedName("entry") ENTRY("entry"),
    @Expose @SerializedName("checklist_node") CHECKLIST_NODE("checklist_node"),
    @Expose @SerializedName("task") TASK("task"),
}
