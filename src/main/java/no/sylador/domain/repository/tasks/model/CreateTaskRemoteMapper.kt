/*
 * Builds the remote create-task payload by position, so the order must match RemoteCreateTask's
 * constructor; only the comment is wrapped in GsonForceNull, and the resource goes through its own
 * toRemote.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteCreateTask
import no.sylador.util.serialization.GsonForceNull

internal fun CreateTask.toRemote(): RemoteCreateTask = RemoteCreateTask(
    description,
    GsonForceNull(comment),
    dueDate,
    projectId,
    assigneeId,
    resource.toRemote()
)
