/*
 * Builds the domain DocumentsMeta from its remote counterpart, using the documents model
 * converters for permissions and folder.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.documents.model.toDocumentPermissionsBundle

/**
 * Pagination, permissions bundle and folder are each converted only when present, and a missing
 * remote part yields null.
 */
fun toDocumentsMeta(remote: RemoteDocumentsMeta): DocumentsMeta {
    return DocumentsMeta(
        pagination = remote.pagination?.let { it.toPagination() },
        permissionsBundle = remote.permissionsBundle?.let { it.toDocumentPermissionsBundle() },
        folder = remote.folder?.let { it.toLocal() }
    )
}
