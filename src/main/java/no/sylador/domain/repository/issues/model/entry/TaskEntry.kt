/*
 * Holds the task payload of an issue entry: description, comment, due date, status, assignee and a
 * reopened flag. Every property is nullable and defaults to null, so a TaskEntry can be built with
 * no arguments.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.tasks.model.TaskStatus

import org.joda.time.DateTime

data class TaskEntry(
        val id: String? = null,
        val description: String? = null,
        val comment: String? = null,
        val dueDate: DateTime? = null,
        val status: TaskStatus? = null,
        val assignee: SimpleUser? = null,
        val isReopened: Boolean? = null
) : BaseModel()
