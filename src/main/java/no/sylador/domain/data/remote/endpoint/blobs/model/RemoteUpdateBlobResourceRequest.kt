package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Informs the backend about the BLOB status
 *
 * [RemoteBlobStatus.UPLOADED] tells backend that file is uploaded
 * [RemoteBlobStatus.ERROR] tells backend that file is NOT uploaded
 */
data class RemoteUpdateBlobResourceRequest(
  @Expose
  @SerializedName("status")
  val status: RemoteBlobStatus?,
  @Expose
  @SerializedName("isLast")
  val isLast: Boolean?
): BaseRemoteModel()
