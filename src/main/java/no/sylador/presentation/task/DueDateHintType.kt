/*
 * Names the preset due dates a task can be given.
 */
package no.sylador.presentation.task

enum class DueDateHintType {
    TODAY,
    TOMORROW,
    THIS_WEEK
}
