/*
 * Converts a paginated remote list of RemoteDocumentNode into a domain Envelope of DocumentNode
 * items with PaginationMeta. Each item is converted by toLocal and the meta by toPaginationMeta.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNode
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.documents.model.DocumentNode
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object DocumentNodeListMapper :
    Function<RemoteEnvelope<List<RemoteDocumentNode>, RemotePaginationMeta>, Envelope<List<DocumentNode>, PaginationMeta>> {

    override fun apply(it: RemoteEnvelope<List<RemoteDocumentNode>, RemotePaginationMeta>): Envelope<List<DocumentNode>, PaginationMeta> {
        // Neither part is required: a null list or null meta is carried over as null instead of
        // becoming an empty list or an error.
        return Envelope(
            meta = it.meta?.toPaginationMeta(),
            data = it.data?.map { it.toLocal() }
        )
    }

}
