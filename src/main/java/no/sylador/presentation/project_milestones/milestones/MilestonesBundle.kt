package no.sylador.presentation.project_milestones.milestones

import no.sylador.core.mvp.bundle.ProjectIdBundle

/**
 * The milestones of one project.
 */
data class MilestonesBundle(override var projectId: String) : ProjectIdBundle()
