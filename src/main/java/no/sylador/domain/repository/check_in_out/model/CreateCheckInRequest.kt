/*
 * Describes a new check-in: start time, user or guest id, location with accuracy, and the previous
 * check-in's end time and checkout comment; every field defaults to null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

data class CreateCheckInRequest(
    val startDate: DateTime? = null,
    val userId: String? = null,
    val previousCheckinEndDate: DateTime? = null,
    val previousCheckinCheckoutComment: String? = null,
    val guestId: String? = null,
    val lat: Float? = null,
    val lng: Float? = null,
    val accuracy: Float? = null
) : BaseModel()
