/*
 * Request body for starting a check-in, built for Gson. It names who checks in (a user id or a
 * guest id), when it starts, and the GPS position with its accuracy. It can also carry an end date
 * and a checkout comment for the previous check-in alongside the new one.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import org.joda.time.DateTime

/**
 * The Kotlin names lat, lng and accuracy are sent under gpsLat, gpsLong and gpsAccuracy; no
 * parameter has a default, so every value must be passed explicitly, even when it is null.
 */
data class RemoteCreateCheckInRequest(
    @Expose
    @SerializedName("startDate")
    val startDate: DateTime?,

    @Expose
    @SerializedName("userId")
    val userId: String?,

    @Expose
    @SerializedName("previousCheckinEndDate")
    val previousCheckinEndDate: DateTime?,

    @Expose
    @SerializedName("previousCheckinCheckoutComment")
    val previousCheckinCheckoutComment: String?,

    @Expose
    @SerializedName("guestId")
    val guestId: String?,

    @Expose
    @SerializedName("gpsLat")
    val lat: Float?,

    @Expose
    @SerializedName("gpsLong")
    val lng: Float?,

    @Expose
    @SerializedName("gpsAccuracy")
    val accuracy: Float?
) : BaseRemoteModel()
