/*
 * Describes a check-in together with its user; unlike UserCheckIn, no field has a default, so all
 * six must be given.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

data class SimpleCheckIn(
    val id: String?,
    val isActive: Boolean?,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val comment: String?,
    val user: SimpleUser?
) : BaseModel()
