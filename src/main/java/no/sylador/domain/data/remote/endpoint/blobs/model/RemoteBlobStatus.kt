/*
 * Upload lifecycle states of a blob as exchanged with the server, each mapped by Gson to its
 * SerializedName string.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteBlobStatus(private val value: String) {
  @Expose @SerializedName("uploading") UPLOADING("uploading"),
  @Expose @SerializedName("uploaded") UPLOADED("uploaded"),
  @Expose @SerializedName("pending") PENDING("pending"),
  @Expose @SerializedName("processing") PROCESSING("processing"),
  /**
   * ERROR is written and read as uploadingError, not error.
   */
  @Expose @SerializedName("uploadingError") ERROR("uploadingError"),
  @Expose @SerializedName("canceled") CANCELED("canceled"),
  @Expose @SerializedName("unknown") UNKNOWN("unknown");
}
