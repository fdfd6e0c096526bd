/*
 * Converts an UpdateDeviceRequest to its remote form, passing deviceToken through unchanged,
 * including null.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteUpdateDeviceRequest

fun UpdateDeviceRequest.toRemote(): RemoteUpdateDeviceRequest {
    return RemoteUpdateDeviceRequest(deviceToken)
}
