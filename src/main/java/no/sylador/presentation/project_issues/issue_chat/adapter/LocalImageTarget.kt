/*
 * ImageTarget variant that holds a reference to a local java.io.File.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter

import java.io.File

data class LocalImageTarget(val file: File) : ImageTarget()
