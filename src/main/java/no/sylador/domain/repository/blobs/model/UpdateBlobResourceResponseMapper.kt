package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteUpdateBlobResourceResponse

/**
 * Absent status, resourceStatus and resourceType stay null, unlike the create response, where
 * status becomes UNKNOWN.
 */
fun RemoteUpdateBlobResourceResponse.toLocal(): UpdateBlobResourceResponse {
    return UpdateBlobResourceResponse(
        id = id,
        blobKey = blobKey,
        status = status?.let { toBlobStatus(it) },
        resourceStatus = resourceStatus?.let { it.toBlobResourceStatusFromRemote() },
        resourceType = resourceType?.let { it.toBlobResourceTypeFromRemote() },
        resourceId = resourceId,
    )
}
