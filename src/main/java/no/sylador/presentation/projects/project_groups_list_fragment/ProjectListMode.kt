/*
 * Enumerates two project list modes, PROJECTS and NEARBY_PROJECTS, with no data.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

enum class ProjectListMode {
    PROJECTS,
    NEARBY_PROJECTS
}
