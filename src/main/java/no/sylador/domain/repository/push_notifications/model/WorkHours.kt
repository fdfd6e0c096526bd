/*
 * Holds a start and end time of day as separate hour and minute integers; the constructor accepts
 * any Int values.
 */
package no.sylador.domain.repository.push_notifications.model

import no.sylador.domain.repository.model.BaseModel

data class WorkHours(
        var startingHourOfDay: Int,
        var startingMinutesOfDay: Int,
        var endingHourOfDay: Int,
        var endingMinutesOfDay: Int
) : BaseModel()
