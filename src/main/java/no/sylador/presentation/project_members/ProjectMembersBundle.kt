/*
 * Carries the screen's title, project id, view mode and optional preselected user ids.
 */
package no.sylador.presentation.project_members

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class ProjectMembersBundle(
    val title: String?,
    override var projectId: String,
    val viewMode: ViewMode,
    val preselectedUsers: List<String>? = null
) : ProjectIdBundle()
