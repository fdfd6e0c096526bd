/*
 * Builds a domain Envelope of document node details whose meta is also embedded in the details
 * themselves, converting both parts with toLocal.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentDetailsMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.repository.documents.model.DocumentDetailsMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope

object DocumentDetailsMapper :
    Function<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>, Envelope<DocumentNodeDetails, DocumentDetailsMeta>> {

    override fun apply(envelope: RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>): Envelope<DocumentNodeDetails, DocumentDetailsMeta> {
        // Both data and meta are required; the !! operators throw NullPointerException if either
        // is absent.
        val localData = envelope.data!!.toLocal()
        val localMeta = envelope.meta!!.toLocal()
        // copy replaces only meta in the converted details, so the same localMeta instance ends up
        // both inside the data and in the Envelope.
        val data =
            localData.copy(
                meta = localMeta
            )
        return Envelope(
            data = data,
            meta = localMeta
        )
    }

}
