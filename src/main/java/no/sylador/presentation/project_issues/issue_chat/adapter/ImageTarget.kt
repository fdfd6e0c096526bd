/*
 * Sealed base type extended by the local-file and remote image target variants.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter

sealed class ImageTarget
