/*
 * Converts a page of remote document node details and its details meta into a local envelope. Both
 * parts are kept, so callers can read the items and the page information together, and each is
 * mapped on its own.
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

object DocumentNodeDetailsPageMapper :
        Function<Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>,
                LocalEnvelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> {

    override fun apply(envelope: Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>):
            LocalEnvelope<List<DocumentNodeDetails>, DocumentDetailsMeta> {

        val remoteMeta = envelope.meta
        // Items are converted one by one in their original order; null data stays null instead of
        // becoming an empty list.
        val items = envelope.data?.map { it.toLocal() }
        // Meta is converted separately, so a response with items but no meta still gives an
        // envelope, just with null meta.
        val meta = remoteMeta?.let { it.toLocal() }
        // The local envelope takes meta first and data second, the reverse of the order the fields
        // are read above.
        return LocalEnvelope(meta, items)
    }
}
