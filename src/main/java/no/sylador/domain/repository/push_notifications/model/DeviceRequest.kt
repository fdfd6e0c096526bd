/*
 * Holds one nullable device type that defaults to "android" only when the argument is omitted.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.repository.model.BaseModel

data class DeviceRequest(val deviceType: String? = "android") : BaseModel()
