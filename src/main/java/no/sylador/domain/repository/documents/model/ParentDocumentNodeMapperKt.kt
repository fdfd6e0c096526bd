/*
 * Maps a remote parent document node to the domain type, exposing the remote title as name.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteParentDocumentNode

internal fun RemoteParentDocumentNode.toParentDocumentNode(): ParentDocumentNode {
    return ParentDocumentNode(
        id = id,
        name = title,
        hasParent = hasParent,
    )
}
