/*
 * Maps a domain resource type to its remote counterpart; FOLDER has no remote type and yields
 * null, so the result is nullable.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileResourceType

fun FileResourceType.toRemoteFileResourceType() = when (this) {
    FileResourceType.ENTRY -> RemoteFileResourceType.ENTRY
    FileResourceType.CHECKLIST_NODE -> RemoteFileResourceType.CHECKLIST_NODE
    FileResourceType.TASK -> RemoteFileResourceType.TASK
    FileResourceType.FOLDER -> null
}
