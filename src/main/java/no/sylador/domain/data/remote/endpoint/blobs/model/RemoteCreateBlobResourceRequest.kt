/*
 * Request body that registers a blob with the server before upload: the owning resource id and
 * type, a client-side blob id, the file extension, creation time and typed metadata.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * M ties the request to one metadata subclass, and meta is a var, so it can be assigned after
 * construction.
 */
data class RemoteCreateBlobResourceRequest<M : RemoteBlobMeta>(
  @Expose
  @SerializedName("resourceId")
  val resourceId: String?,
  @Expose
  @SerializedName("resourceType")
  val resourceType: RemoteBlobResourceType?,
  @Expose
  @SerializedName("clientBlobId")
  val clientBlobId: String?,
  @Expose
  @SerializedName("fileExtension")
  val fileExtension: String?,
  @Expose
  @SerializedName("createdAt")
  val createdAt: DateTime?,
  @Expose
  @SerializedName("meta")
  var meta: M?
  ) : BaseRemoteModel()
