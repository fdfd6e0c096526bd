/*
 * Choice of whose created tasks to show: mine or anyone's.
 */
package no.sylador.presentation.task.tasks.customization

enum class TaskAssignedBy {
    ME, ANYONE
}
