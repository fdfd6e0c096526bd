/*
 * Carries the project id for a link to that project's documents root.
 */
package no.sylador.presentation.deep_link

data class ProjectDocumentsDeepLink(val projectId: String) : DeepLink()
