/*
 * Metadata for a snippet attached to an issue entry, pairing the issue id and message with the id
 * of the document the snippet comes from.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

data class RemoteIssueEntrySnippetBlobMeta(
  @Expose
  @SerializedName("issueId")
  val issueId: String?,
   @Expose
   @SerializedName("message")
  val message: String?,
  @Expose
  @SerializedName("documentId")
  val documentId: String?) : RemoteBlobMeta()
