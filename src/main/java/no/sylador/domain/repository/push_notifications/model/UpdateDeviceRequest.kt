/*
 * Holds a single mutable, nullable device token that is null when not given.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateDeviceRequest(
        var deviceToken: String? = null
) : BaseModel()
