/*
 * Holds report options for JSON: an image size string and a categories list that is serialized
 * under the key "modules".
 */
package no.sylador.domain.repository.reports.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RequestReportOptionsRemoteModel(
        @SerializedName("imagesSize") private val imagesSize: String,
        @SerializedName("modules") private val categories: List<String>,
) : BaseRemoteModel()
