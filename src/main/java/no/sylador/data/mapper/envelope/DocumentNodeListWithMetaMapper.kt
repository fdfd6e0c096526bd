/*
 * Converts a remote list of document nodes with documents meta into a domain Envelope of
 * DocumentNode items and DocumentsMeta, each node going through toLocal.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNode
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.repository.documents.model.DocumentNode
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.domain.repository.model.envelope.meta.toDocumentsMeta

object DocumentNodeListWithMetaMapper :
    Function<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>, Envelope<List<DocumentNode>, DocumentsMeta>> {
    override fun apply(it: RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>): Envelope<List<DocumentNode>, DocumentsMeta> {
        return Envelope(
            meta = it.meta?.let { toDocumentsMeta(it) },
            data = it.data?.map { it.toLocal() }
        )
    }
}
