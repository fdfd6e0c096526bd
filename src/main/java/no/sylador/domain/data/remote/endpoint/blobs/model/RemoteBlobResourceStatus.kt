/*
 * States a blob resource can report, each read and written by Gson as the lowercase string in its
 * SerializedName annotation.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteBlobResourceStatus(private val value: String) {
  @Expose @SerializedName("active") ACTIVE("active"),
  @Expose @SerializedName("inactive") INACTIVE("inactive"),
  @Expose @SerializedName("unknown") UNKNOWN("unknown");
}
