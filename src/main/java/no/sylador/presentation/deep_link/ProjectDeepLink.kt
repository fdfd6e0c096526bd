/*
 * Carries the id of the project that the link points to.
 */
package no.sylador.presentation.deep_link

data class ProjectDeepLink(val projectId: String) : DeepLink()
