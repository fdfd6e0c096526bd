/*
 * Carries the project id for a link to that project's members.
 */
package no.sylador.presentation.deep_link

data class ProjectMembersDeepLink(val projectId: String) : DeepLink()
