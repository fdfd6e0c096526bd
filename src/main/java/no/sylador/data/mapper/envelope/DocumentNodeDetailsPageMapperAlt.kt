/*
 * Maps a page of remote document node details with its details meta into a local envelope,
 * converting items and meta independently so either can be absent without affecting the other.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentDetailsMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.repository.documents.model.DocumentDetailsMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope

object DocumentNodeDetailsPageMapperAlt :
        Function<Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>,
                LocalEnvelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> {

    override fun apply(envelope: Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>):
            LocalEnvelope<List<DocumentNodeDetails>, DocumentDetailsMeta> {

        val remoteMeta = envelope.meta
        // Each node goes through toLocal and keeps its position; a response without data leaves
        // this value null, not empty.
        val items = envelope.data?.map { it.toLocal() }
        // Meta is converted only when present, so a missing meta gives null here while the items
        // are still mapped.
        val meta = remoteMeta?.let { it.toLocal() }
        // Arguments go in meta-then-data order, matching the local envelope's constructor.
        return LocalEnvelope(meta, items)
    }
}
