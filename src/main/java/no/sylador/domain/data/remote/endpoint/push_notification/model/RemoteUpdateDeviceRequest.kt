/*
 * Request body carrying one mutable, nullable device token; a Gson instance that does not
 * serialize nulls leaves out a null token.
 */
package no.sylador.domain.data.remote.endpoint.push_notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateDeviceRequest(
        @SerializedName("deviceToken")
        @Expose
        var deviceToken: String? = null

) : BaseRemoteModel()
