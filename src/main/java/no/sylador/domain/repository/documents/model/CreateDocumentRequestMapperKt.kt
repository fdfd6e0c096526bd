/*
 * Builds the remote request body for creating a document from the domain request, copying the
 * title, file, folder, notify flag and template fields one-to-one.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateDocumentRequest

internal fun CreateDocumentRequest.toRemoteCreateDocumentRequest(): RemoteCreateDocumentRequest {
    return RemoteCreateDocumentRequest(
        title = title,
        fileId = fileId,
        folderId = folderId,
        shouldNotify = shouldNotify,
        templateId = templateId,
    )
}
