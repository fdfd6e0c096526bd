/*
 * Enum of referer strings that Gson maps through SerializedName. Each constant's value repeats its
 * wire string, and CHECKLIST is written as checklistItem.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteMembersForResourceReferer(val value: String) {
  @SerializedName("createTask")
  @Expose
  CREATE_TASK("createTask"),

  @SerializedName("checklistItem")
  @Expose
  CHECKLIST("checklistItem"),

  @SerializedName("addMember")
  @Expose
  ADD_MEMBER("addMember")
}
