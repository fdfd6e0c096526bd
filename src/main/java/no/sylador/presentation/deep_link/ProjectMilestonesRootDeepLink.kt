/*
 * Carries the project id for a link to that project's milestones root.
 */
package no.sylador.presentation.deep_link

data class ProjectMilestonesRootDeepLink(val projectId: String) : DeepLink()
