/*
 * Enum of three header states, each paired with a private string value.
 */
package no.sylador.presentation.project_issues.issue_chat.model

enum class TasksHeaderStatus(private val value: String)
{
	OPEN_TASKS("pending"),
	NO_OPEN_TASKS("noOpenTasks"),
	UNKNOWN("unknown")
}
