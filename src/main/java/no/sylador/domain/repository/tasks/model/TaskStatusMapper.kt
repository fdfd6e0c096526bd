/*
 * Maps a remote task status onto the domain enum by name. The remote COMPLETE is renamed to
 * COMPLETED on the way.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskStatus

/**
 * Null and remote UNKNOWN become TaskStatus.UNKNOWN.
 */
fun RemoteTaskStatus?.toTaskStatus(): TaskStatus =
    when (this) {
        RemoteTaskStatus.OPEN -> TaskStatus.OPEN
        RemoteTaskStatus.IN_PROGRESS -> TaskStatus.IN_PROGRESS
        RemoteTaskStatus.COMPLETE -> TaskStatus.COMPLETED
        RemoteTaskStatus.REJECTED -> TaskStatus.REJECTED
        else -> TaskStatus.UNKNOWN
    }
