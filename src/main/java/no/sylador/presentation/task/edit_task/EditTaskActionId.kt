/*
 * Two action identifiers, compared as enum constants rather than strings.
 */
package no.sylador.presentation.task.edit_task

enum class EditTaskActionId {
    ADD_EXISTING_DOCUMENT, ADD_NEW_DOCUMENT
}
