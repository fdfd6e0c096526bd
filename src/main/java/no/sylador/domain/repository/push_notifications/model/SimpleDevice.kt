/*
 * Holds a mutable device id and registration id, both nullable and null by default.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.repository.model.BaseModel

data class SimpleDevice(
        var deviceId: String? = null,
        var registrationId: String? = null
) : BaseModel()
