/*
 * Carries the project id for a link to that project's tasks.
 */
package no.sylador.presentation.deep_link

data class ProjectTasksDeepLink(val projectId: String) : DeepLink()
