/*
 * Maps an update request to its remote form; a null status stays null instead of becoming UNKNOWN.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteUpdateBlobResourceRequest

fun UpdateBlobResourceRequest.toRemote(): RemoteUpdateBlobResourceRequest {
    return RemoteUpdateBlobResourceRequest(
        status = status?.let { toRemoteBlobStatus(it) },
        isLast = isLast,
    )
}
