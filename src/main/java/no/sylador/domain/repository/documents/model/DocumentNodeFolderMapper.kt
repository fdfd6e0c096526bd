/*
 * Maps remote folder metadata to a local DocumentNodeFolder, converting the type and, when
 * present, the organization.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeFolderMeta

fun RemoteDocumentNodeFolderMeta.toLocal(): DocumentNodeFolder {
    return DocumentNodeFolder(
        this.id,
        this.title,
        type.toDocumentNodeType(),
        parentId,
        hasParent,
        organization?.toLocal()
    )
}
