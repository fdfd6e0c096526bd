/*
 * Describes a task in an issue chat entry, with an optional description, comment, due date, status
 * and assignee. isReopened defaults to false unless it is passed in.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.tasks.model.TaskStatus

import org.joda.time.DateTime

class IssueChatEntryTask(
    val id: String? = null,
    val description: String? = null,
    val comment: String? = null,
    val dueDate: DateTime? = null,
    val status: TaskStatus? = null,
    val assignee: IssueChatEntryUser? = null,
    val isReopened: Boolean = false
) : BaseModel()
