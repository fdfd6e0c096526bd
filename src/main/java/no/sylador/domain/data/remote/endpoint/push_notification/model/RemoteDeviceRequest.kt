/*
 * Request body carrying the device type, which defaults to "android"; as a private val, it is
 * fixed at construction.
 */
package no.sylador.domain.data.remote.endpoint.push_notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteDeviceRequest(
        @SerializedName("deviceType")
        @Expose
        private val deviceType: String? = "android"

) : BaseRemoteModel()
