/*
 * Bundles a project id and a navigation flag, which defaults to visible, for the project details
 * screen.
 */
package no.sylador.presentation.project_details

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel

data class ProjectBundle(
    override var projectId: String,
    val navigationVisible: Boolean = true,
) : ProjectIdBundle() {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it; it stays
     * null until assigned.
     */
    var projectNode: ProjectNodeItemModel? = null
}
