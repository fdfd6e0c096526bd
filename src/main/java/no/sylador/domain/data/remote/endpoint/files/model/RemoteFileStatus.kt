/*
 * Enum of a file's status as the server reports it. A string with no matching @SerializedName is
 * read as null. RemoteFileImage falls back to UNKNOWN only when the key is missing.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteFileStatus(private val value: String) {
    @Expose @SerializedName("uploaded") UPLOADED("uploaded"),
    @Expose @SerializedName("processing") PROCESSING("processing"),
    @Expose @SerializedName("done") DONE("done"),
    @Expose @SerializedName("unknown") UNKNOWN("unknown")
}
