/*
 * Carries the project id for a link to that project's issue list.
 */
package no.sylador.presentation.deep_link

data class ProjectIssuesDeepLink(val projectId: String) : DeepLink()
