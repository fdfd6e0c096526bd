/*
 * Choice of whose assigned tasks to show, including everyone but me.
 */
package no.sylador.presentation.task.tasks.customization

enum class TaskAssignee {
    ME, ANYONE, ANYONE_BUT_ME
}
