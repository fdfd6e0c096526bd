/*
 * Payload returned by the report download call inside an Envelope. It carries a key, the file
 * extension and a url, and each of them is null when absent.
 */
package no.sylador.domain.data.remote.endpoint.reports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Here status is a plain string, unlike RemoteReport, which parses its status into
 * RemoteReportStatus.
 */
data class RemoteReportSas(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("extension") val extension: RemoteFileExtension? = null,
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("status") val status: String? = null
) : BaseRemoteModel()
