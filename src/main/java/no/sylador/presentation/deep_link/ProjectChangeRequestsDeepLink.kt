/*
 * Carries the project id for a link to that project's change requests.
 */
package no.sylador.presentation.deep_link

data class ProjectChangeRequestsDeepLink(val projectId: String) : DeepLink()
