/*
 * Carries the project id for a link to that project's checklists root.
 */
package no.sylador.presentation.deep_link

data class ProjectChecklistsRootDeepLink(val projectId: String) : DeepLink()
