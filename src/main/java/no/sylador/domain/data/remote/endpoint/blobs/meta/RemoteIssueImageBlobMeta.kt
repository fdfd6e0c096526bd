/*
 * Metadata for an issue created together with an image: project, title, text, privacy flag,
 * members to add, categories and an optional checklist node link.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

/**
 * The message property travels under the JSON key description, so renaming either side changes the
 * wire format.
 */
data class RemoteIssueImageBlobMeta(
  @Expose
  @SerializedName("projectId")
  val projectId: String?,
  @Expose
  @SerializedName("title")
  val title: String?,
  @Expose
  @SerializedName("description")
  val message: String?,
  @Expose
  @SerializedName("isPrivate")
  val isPrivate: Boolean?,
  @Expose
  @SerializedName("membersToAdd")
  val membersToAdd: List<String>?,
  @Expose
  @SerializedName("categories")
  val categories: List<String>?,
  @Expose
  @SerializedName("checklistNodeInProjectId")
  val checklistNodeInProjectId: String?) : RemoteBlobMeta()
