/*
 * Holds per-task permission flags. Every flag is nullable and mutable and defaults to true, so a
 * bundle built with no arguments allows every action.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

data class TaskPermissionsBundle(
    var canRemoveTask: Boolean? = true,
    var canEditTask: Boolean? = true,
    var canEditTaskComment: Boolean? = true,
    var canCompleteTask: Boolean? = true,
    var canInProgressTask: Boolean? = true,
    var canRejectTask: Boolean? = true,
    var canReopenTask: Boolean? = true,
    var canViewAssignedByInfo: Boolean? = true,
    var canAddImage: Boolean? = true
) : BaseModel()
