/*
 * Builds the remote payload for uploading a new document revision, copying the comment, file id
 * and notify flag unchanged.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteNewDocumentRevision

internal fun NewDocumentRevision.toRemoteNewDocumentRevision(): RemoteNewDocumentRevision {
    return RemoteNewDocumentRevision(
        comment = comment,
        fileId = fileId,
        shouldNotify = shouldNotify,
    )
}
