/*
 * Carries the arguments for a project groups list: nullable group and parent names, search and
 * invitation flags, a PROJECTS mode by default, and optional coordinates.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import no.sylador.core.mvp.bundle.MvpBundle

data class ProjectGroupsListBundle(
    val groupId: String?,
    val parentName: String?,
    val isSearchEnabled: Boolean = false,
    val shouldLoadProjectInvitations: Boolean = true,
    val mode: ProjectListMode = ProjectListMode.PROJECTS,
    val lat: Double? = null,
    val long: Double? = null
) : MvpBundle()
