/*
 * Lists the upload states a file can report, and @SerializedName ties each one to the JSON string
 * Gson reads and writes for it.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteUploadStatus(private val value: String) {
    @Expose @SerializedName("uploading") UPLOADING("uploading"),
    @Expose @SerializedName("uploadingError") UPLOADING_ERROR("uploadingError"),
    @Expose @SerializedName("uploaded") UPLOADED("uploaded"),
    @Expose @SerializedName("processed") PROCESSED("processed"),
    @Expose @SerializedName("unknown") UNKNOWN("unknown")
}
