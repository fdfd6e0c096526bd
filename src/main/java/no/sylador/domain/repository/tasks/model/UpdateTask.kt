/*
 * Mutable holder for edits to a task's title, comment, assignee id and due date; each field
 * defaults to null.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

data class UpdateTask(
    var title: String?  = null,
    var comment: String?  = null,
    var assigneeId: String? = null,
    var dueDate: DateTime? = null
) : BaseModel()
