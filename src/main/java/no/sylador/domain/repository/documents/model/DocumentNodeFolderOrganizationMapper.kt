/*
 * Copies a remote folder organization's id and name into the local model, in constructor order.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeFolderOrganizationMeta

fun RemoteDocumentNodeFolderOrganizationMeta.toLocal(): DocumentNodeFolderOrganization {
    return DocumentNodeFolderOrganization(
        id,
        name,
    )
}
