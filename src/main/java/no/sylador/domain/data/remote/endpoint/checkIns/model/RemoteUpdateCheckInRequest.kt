/*
 * Request body for updating a check-in, carrying only an end date and a comment; Gson leaves a
 * null field out of the JSON unless serializeNulls is enabled.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import org.joda.time.DateTime

data class RemoteUpdateCheckInRequest(
    @Expose
    @SerializedName("endDate")
    val endDate: DateTime? = null,

    @Expose
    @SerializedName("comment")
    val comment: String? = null
) : BaseRemoteModel()
