/*
 * Copies all nine task permission flags from the remote bundle into TaskPermissionsBundle by
 * position, so this order must match the constructor's parameter order.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskPermissionsBundle

internal fun RemoteTaskPermissionsBundle.toLocal(): TaskPermissionsBundle = TaskPermissionsBundle(
    canRemoveTask,
    canEditTask,
    canEditTaskComment,
    canCompleteTask,
    canInProgressTask,
    canRejectTask,
    canReopenTask,
    canViewAssignedByInfo,
    canAddImage
)
