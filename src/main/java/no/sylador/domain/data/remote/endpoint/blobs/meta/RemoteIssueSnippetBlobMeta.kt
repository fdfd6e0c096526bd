/*
 * Metadata for an issue created from a document snippet, carrying the project, title, message and
 * source document id.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

/**
 * Unlike RemoteIssueImageBlobMeta, the text here is sent under the key message rather than
 * description.
 */
data class RemoteIssueSnippetBlobMeta(
  @Expose
  @SerializedName("projectId")
  val projectId: String?,
  @Expose
  @SerializedName("title")
  val title: String?,
  @Expose
  @SerializedName("message")
  val message: String?,
  @Expose
  @SerializedName("documentId")
  val documentId: String?) : RemoteBlobMeta()
