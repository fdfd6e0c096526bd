/*
 * Server reply to a blob registration, giving the blob id, the URL to upload the file to, its
 * status and its extension. Gson fills the mutable nullable fields, and equals, hashCode and
 * toString are hand-written over those same four fields.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteCreateBlobResourceResponse : BaseRemoteModel() {
  /**
   * Read from the JSON key id, so the property name differs from the wire name.
   */
  @Expose
  @SerializedName("id")
  var blobId: String? = null

  @Expose
  @SerializedName("uploadUrl")
  var uploadUrl: String? = null

  @Expose
  @SerializedName("status")
  var status: RemoteBlobStatus? = null

  @Expose
  @SerializedName("fileExtension")
  var fileExtension : String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoteCreateBlobResourceResponse) return false

    if (blobId != other.blobId) return false
    if (uploadUrl != other.uploadUrl) return false
    if (status != other.status) return false
    if (fileExtension != other.fileExtension) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields count as 0, so a response with all four fields null hashes to 0, and each step
    // multiplies by 31 before adding the next field's hash.
    var result = blobId?.hashCode() ?: 0
    result = 31 * result + (uploadUrl?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (fileExtension?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RemoteCreateBlobResourceResponse(id=$blobId, uploadUrl=$uploadUrl, status=$status, fileExtension=$fileExtension)"
  }
}
