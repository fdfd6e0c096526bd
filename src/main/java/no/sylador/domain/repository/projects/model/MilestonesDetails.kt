/*
 * Holds milestone completion counts, an enabled flag and the milestone permission bundle.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

/**
 * No check keeps completeMilestonesCount at or below totalMilestonesCount.
 */
data class MilestonesDetails(
        val completeMilestonesCount: Int,
        val totalMilestonesCount: Int,
        val isEnabled: Boolean,
        val permissionsBundle: MilestonesDetailsPermissionsBundle
) : BaseModel()
