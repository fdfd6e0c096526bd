/*
 * Names one issue in a project by both the project id and the issue id.
 */
package no.sylador.presentation.deep_link

data class ProjectIssueDeepLink(val projectId: String, val issueId: String) : DeepLink()
