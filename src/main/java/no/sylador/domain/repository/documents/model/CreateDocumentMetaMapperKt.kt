/*
 * Maps remote create-document metadata to the domain model, carrying only its web URL across.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateDocumentMeta

internal fun RemoteCreateDocumentMeta.toCreateDocumentMeta(): CreateDocumentMeta {
    return CreateDocumentMeta(webURL = webURL)
}
