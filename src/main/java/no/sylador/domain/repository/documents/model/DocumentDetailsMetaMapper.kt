/*
 * Converts remote document details metadata into the local model, passing web URL and offline flag
 * positionally.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentDetailsMeta

fun RemoteDocumentDetailsMeta.toLocal(): DocumentDetailsMeta {
    return DocumentDetailsMeta(
        webUrl,
        isOfflineEnabled,
    )
}
