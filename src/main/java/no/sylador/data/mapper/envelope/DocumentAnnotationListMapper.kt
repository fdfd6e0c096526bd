package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentAnnotation
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.documents.model.toDocumentAnnotation
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object DocumentAnnotationListMapper :
    Function<RemoteEnvelope<List<RemoteDocumentAnnotation>, RemotePaginationMeta>, Envelope<List<DocumentAnnotation>, PaginationMeta>> {

    override fun apply(it: RemoteEnvelope<List<RemoteDocumentAnnotation>, RemotePaginationMeta>): Envelope<List<DocumentAnnotation>, PaginationMeta> {
        // Both parts stay nullable here, so callers must handle either being absent. Null data
        // gives null data rather than an empty list, and null meta gives null meta.
        return Envelope(
            data = it.data?.map { it.toDocumentAnnotation() },
            meta = it.meta?.toPaginationMeta()
        )
    }

}
