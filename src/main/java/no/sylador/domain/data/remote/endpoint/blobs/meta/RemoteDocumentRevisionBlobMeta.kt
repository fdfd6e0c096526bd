/*
 * Document revision blob metadata naming the document key the revision attaches to and an optional
 * comment, serialized under identical JSON keys.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

data class RemoteDocumentRevisionBlobMeta(
  @Expose
  @SerializedName("documentKey")
  val documentKey: String?,
  @Expose
  @SerializedName("comment")
  val comment: String?
) : RemoteBlobMeta()
