package no.sylador.presentation.project_milestones.milestone_details

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.milestones.model.MilestoneStatus

/**
 * The milestone to show; name and status are shown until the details have loaded.
 */
data class MilestoneDetailsBundle(
    val milestoneId: String?,
    val milestoneName: String?,
    val milestoneStatus: MilestoneStatus?,
    override var projectId: String
) : ProjectIdBundle()
