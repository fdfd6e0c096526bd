/*
 * Single-value enum. SerializedName sets Gson's wire string, and value holds the same text for
 * plain use.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteMembersForIssueReferer(val value: String) {
  @SerializedName("notification")
  @Expose
  NOTIFICATION("notification");
}
