/*
 * Carries the result of a project change as a ProjectIdBundle: a nullable project item model and
 * nullable last check-in changes, keyed by projectId.
 */
package no.sylador.presentation.projects.project_groups

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.LastCheckInChanges
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel

/**
 * projectId is an override var, so it can be reassigned after construction.
 */
data class ProjectChangesResultBundle(
    val project: ProjectNodeItemModel?,
    override var projectId: String,
    val lastCheckInChanges: LastCheckInChanges?
) : ProjectIdBundle()
