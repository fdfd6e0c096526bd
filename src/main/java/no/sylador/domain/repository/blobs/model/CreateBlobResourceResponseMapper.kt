/*
 * Maps the server's create-blob response to the local model, renaming blobId to id and turning a
 * missing status into UNKNOWN.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteCreateBlobResourceResponse

fun RemoteCreateBlobResourceResponse.toLocal(): CreateBlobResourceResponse {
    return CreateBlobResourceResponse(
        id = blobId,
        uploadUrl = uploadUrl,
        status = toBlobStatus(status),
        fileExtension = fileExtension,
    )
}
