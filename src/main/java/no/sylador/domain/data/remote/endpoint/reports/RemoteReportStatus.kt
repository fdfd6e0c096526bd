/*
 * Report lifecycle states in the server's wording. Gson matches JSON strings through
 * @SerializedName, and a string matching no constant becomes null, not UNKNOWN.
 */
package no.sylador.domain.data.remote.endpoint.reports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteReportStatus(private val value: String) {
    @Expose @SerializedName("initiated") INITIATED("initiated"),
    @Expose @SerializedName("received") RECEIVED("received"),
    @Expose @SerializedName("processing") PROCESSING("processing"),
    @Expose @SerializedName("generating") GENERATING("generating"),
    @Expose @SerializedName("generated") GENERATED("generated"),
    @Expose @SerializedName("sending") SENDING("sending"),
    @Expose @SerializedName("sent") SENT("sent"),
    @Expose @SerializedName("unknown") UNKNOWN("unknown");
}
