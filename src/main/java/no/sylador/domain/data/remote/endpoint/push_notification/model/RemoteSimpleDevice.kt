/*
 * Pairs a device identifier with its registration identifier for push notifications; both are
 * mutable, nullable and start as null until Gson or a caller sets them.
 */
package no.sylador.domain.data.remote.endpoint.push_notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteSimpleDevice(
        @SerializedName("deviceId")
        @Expose
        var deviceId: String? = null,
        @SerializedName("registrationId")
        @Expose
        var registrationId: String? = null

) : BaseRemoteModel()
