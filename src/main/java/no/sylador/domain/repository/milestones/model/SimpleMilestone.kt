/*
 * Light milestone summary without images or permissions. As a data class, its equality, hash and
 * copy come from all six mutable properties.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

data class SimpleMilestone(
        var id: String?,
        var name: String?,
        var status: MilestoneStatus?,
        var message: String?,
        var completedBy: SimpleUser?,
        var completedAt: DateTime?
) : BaseModel()
