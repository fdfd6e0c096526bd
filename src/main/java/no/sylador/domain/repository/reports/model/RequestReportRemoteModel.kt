/*
 * Holds a report request body for Gson: general and accident notes, an optional date or date
 * range, per-subcontractor notes, and the nested options object.
 */
package no.sylador.domain.repository.reports.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RequestReportRemoteModel(
        @SerializedName("generalNotes") private val generalNotes: String,
        @SerializedName("accidentsOnSite") private val accidentsOnSite: String,
        @SerializedName("generatedForDate") private val generatedForDate: String?,
        @SerializedName("dateFrom") private val customDateFrom: String?,
        @SerializedName("dateTo") private val customDateTo: String?,
        @SerializedName("subcontractorNotes") private val subcontractorNotes: List<RemoteSubcontractorNotes>,
        @SerializedName("options") private val optionsRemoteModel: RequestReportOptionsRemoteModel
) : BaseRemoteModel()
