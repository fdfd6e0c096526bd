/*
 * Mutable holder for a requested status change and its comment, both nullable.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateTaskStatus(
    var newStatus: TaskStatus? = null,
    var newComment: String? = null
) : BaseModel()
