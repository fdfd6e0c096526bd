/*
 * Builds a SimpleDevice from its remote form, passing deviceId then registrationId positionally,
 * in constructor order.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteSimpleDevice

fun RemoteSimpleDevice.toLocal(): SimpleDevice {
    return SimpleDevice(deviceId, registrationId)
}
