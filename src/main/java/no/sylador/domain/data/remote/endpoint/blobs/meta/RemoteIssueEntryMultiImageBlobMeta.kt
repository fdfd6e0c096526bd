/*
 * Metadata for an image attached to an issue entry, giving the issue id and the entry's message,
 * both as nullable JSON fields.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

data class RemoteIssueEntryMultiImageBlobMeta(
  @Expose
  @SerializedName("issueId")
  val issueId: String?,
  @Expose
  @SerializedName("message")
  val message: String?) : RemoteBlobMeta()
