/*
 * Builds the remote new-folder request from the domain request. The title and parent id are
 * copied, and the node type goes through toRemoteDocumentNodeType.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateNewFolderRequest

internal fun CreateNewFolderRequest.toRemoteCreateNewFolderRequest(): RemoteCreateNewFolderRequest {
    return RemoteCreateNewFolderRequest(
        title = title,
        parentId = parentId,
        type = type.toRemoteDocumentNodeType(),
    )
}
