package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteUpdateTask
import no.sylador.util.serialization.GsonForceNull

/**
 * comment and dueDate go through GsonForceNull, so a null clears them on the server.
 */
fun UpdateTask.toRemote(): RemoteUpdateTask = RemoteUpdateTask(
    title,
    GsonForceNull(comment),
    assigneeId,
    GsonForceNull(dueDate)
)
