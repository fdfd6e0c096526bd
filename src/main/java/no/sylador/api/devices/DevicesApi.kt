/*
 * Declares the remote device endpoints as a Retrofit interface whose RxJava return types send the
 * request only once subscribed. A device is registered with POST and then addressed by its
 * deviceId through PUT and DELETE on the same path.
 */
package no.sylador.api.devices

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteDeviceRequest
import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteSimpleDevice
import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteUpdateDeviceRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DevicesApi {

    @POST("/devices")
    fun registerDevice(
        @Body deviceRequest: RemoteDeviceRequest
    ): Single<Envelope<RemoteSimpleDevice, RemoteEmptyMeta>>

    /**
     * Retrofit URL-encodes deviceId before putting it in the path, so an id containing a slash
     * becomes %2F and stays one segment.
     */
    @PUT("/devices/{deviceId}")
    fun updateDevice(
        @Path(value = "deviceId") deviceId: String,
        @Body updateDeviceRequest: RemoteUpdateDeviceRequest
    ): Single<Envelope<RemoteSimpleDevice, RemoteEmptyMeta>>

    @DELETE("/devices/{deviceId}")
    fun deleteDevice(@Path(value = "deviceId") deviceId: String): Completable
}
