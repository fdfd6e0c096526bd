/*
 * Document blob metadata giving the project, folder and title the uploaded file belongs under,
 * sent as JSON through Gson with matching keys.
 */
package no.sylador.domain.data.remote.endpoint.blobs.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta

data class RemoteDocumentBlobMeta(
  @Expose
  @SerializedName("projectId")
  val projectId: String?,
  @Expose
  @SerializedName("folderId")
  val folderId: String?,
  @Expose
  @SerializedName("title")
  val title: String?) : RemoteBlobMeta()
