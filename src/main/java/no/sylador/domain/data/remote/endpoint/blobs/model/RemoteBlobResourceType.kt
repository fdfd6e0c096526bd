/*
 * Kinds of resource a blob can be attached to, from issue and entry media to documents, logos and
 * hero images, with Gson using each SerializedName string on the wire. A string that matches no
 * listed name is read by Gson as null, not as UNKNOWN.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteBlobResourceType(private val value: String) {
  /**
   * The constant name says multi-image, but the wire value is entry_image, which is what the
   * server sees.
   */
  @Expose @SerializedName("entry_image") ENTRY_MULTI_IMAGE("entry_image"),
  @Expose @SerializedName("entry_snippet") ENTRY_SNIPPET("entry_snippet"),
  @Expose @SerializedName("issue_image") ISSUE_IMAGE("issue_image"),
  @Expose @SerializedName("issue_snippet") ISSUE_SNIPPET("issue_snippet"),
  @Expose @SerializedName("document") DOCUMENT("document"),
  @Expose @SerializedName("document_revision") DOCUMENT_REVISION("document_revision"),
  @Expose @SerializedName("checklist_image") CHECKLIST_IMAGE("checklist_image"),
  @Expose @SerializedName("milestone_image") MILESTONE_IMAGE("milestone_image"),
  @Expose @SerializedName("project_hero_image") PROJECT_HERO_IMAGE("project_hero_image"),
  @Expose @SerializedName("organization_hero_image") ORGANIZATION_HERO_IMAGE("organization_hero_image"),
  @Expose @SerializedName("organization_logo") ORGANIZATION_LOGO("organization_logo"),
  @Expose @SerializedName("form_image") FORM_IMAGE("form_image"),
  @Expose @SerializedName("task_image") TASK_IMAGE("task_image"),
  @Expose @SerializedName("unknown") UNKNOWN("unknown");
}
