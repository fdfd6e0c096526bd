/*
 * Optional end date and comment for updating a check-in; both default to null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

data class UpdateCheckInRequest(
    val endDate: DateTime? = null,
    val comment: String? = null
) : BaseModel()
