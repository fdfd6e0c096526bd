/*
 * Describes one check-in: active flag, start and end times, comment and its project, all
 * defaulting to null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

data class UserCheckIn(
    val id: String? = null,
    val isActive: Boolean? = null,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    val comment: String? = null,
    val project: ProjectInCheckIn? = null
) : BaseModel()
