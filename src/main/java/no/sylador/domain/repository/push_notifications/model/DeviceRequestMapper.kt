/*
 * Converts a DeviceRequest to its remote form by passing deviceType through unchanged, null
 * included.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteDeviceRequest

fun DeviceRequest.toRemote(): RemoteDeviceRequest {
    return RemoteDeviceRequest(deviceType)
}
