/*
 * Enum of resource kinds that Gson maps by their SerializedName strings. CHECKLIST travels as
 * checklist_node, and value repeats each wire string.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteMembersForResourceType(val value: String) {
  @SerializedName("issue")
  @Expose
  ISSUE("issue"),

  @SerializedName("project")
  @Expose
  PROJECT("project"),

  @SerializedName("checklist_node")
  @Expose
  CHECKLIST("checklist_node"),

  @SerializedName("form")
  @Expose
  FORM("form"),

  /**
   * Gson turns an unmatched enum string into null, not UNKNOWN. This constant is picked only when
   * the text is literally unknown.
   */
  @SerializedName("unknown")
  @Expose
  UNKNOWN("unknown");
}
