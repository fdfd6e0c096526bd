/*
 * Callbacks a projects screen implements. Every one except showProjectNode has an empty default,
 * so an implementer must provide only that one.
 */
package no.sylador.di

import no.sylador.presentation.projects.adapter.project_group_item.ProjectGroupItemModel
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel

interface ProjectsView {
    fun setProgressVisible(visible: Boolean) {}
    fun showMessage(message: String?, projectUrlExtension: String?) {}
    fun openProjectUrl(projectUrl: String?, projectUrlExtension: String?) {}
    fun showProjectNode(item: ProjectNodeItemModel, position: Int)
    fun showProjectGroup(item: ProjectGroupItemModel, position: Int) {}
    fun showEmptyState() {}
    fun hideEmptyState() {}
}
