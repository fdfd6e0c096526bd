/*
 * Builds the remote update request from a domain UpdateDocument, converting the node type into its
 * remote value.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdateDocumentModel

fun UpdateDocument.toRemoteUpdateDocumentModel(): RemoteUpdateDocumentModel {
    // A null type or one with no remote counterpart, such as OTHER, ends the safe-call chain and
    // leaves type null in the request.
    return RemoteUpdateDocumentModel(
        title = title,
        comment = comment,
        folderId = folderId,
        type = type?.toRemoteDocumentNodeType()?.value
    )
}
