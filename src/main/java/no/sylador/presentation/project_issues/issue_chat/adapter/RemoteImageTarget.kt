/*
 * ImageTarget variant holding a nullable url and a nullable key string.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter

data class RemoteImageTarget(val url: String?, val key: String?) : ImageTarget()
