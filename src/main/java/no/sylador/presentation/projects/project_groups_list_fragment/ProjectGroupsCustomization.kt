/*
 * Holds project-group list display options as a Serializable value; by default isWatched,
 * isGrouped and hideFinished are true and every other flag is false.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import java.io.Serializable

data class ProjectGroupsCustomization(
    val isOnlyOfflineProjectsEnabled: Boolean = false,
    val isOnlyOfflineProjects: Boolean = false,
    val isWatched: Boolean = true,
    val isGrouped: Boolean = true,
    val hideFinished: Boolean = true,
    val isSortedByLastUpdated: Boolean = false,
    val isProjectNodeItemImageHidden: Boolean = false
) : Serializable
