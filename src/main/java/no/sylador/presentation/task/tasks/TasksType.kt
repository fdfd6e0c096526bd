/*
 * Lists the six task-list contexts that pick list titles and decide whether assignees are shown.
 */
package no.sylador.presentation.task.tasks

enum class TasksType {
    MY, PROJECT, ISSUE, NOTIFICATION, FORM, CHECKLIST_NODE
}
