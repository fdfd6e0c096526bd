package no.sylador.data.mapper.envelope

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.domain.repository.model.envelope.meta.toDocumentsMeta

object DocumentNodeDetailsWithMetaMapper :
    Function<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>, SingleSource<out Envelope<DocumentNodeDetails, DocumentsMeta>>> {

    override fun apply(envelope: RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>): SingleSource<out Envelope<DocumentNodeDetails, DocumentsMeta>> {
        val data = envelope.data
        val meta = envelope.meta

        // Meta is required here as well as data: if either is null, the Single fails with "No
        // results" and no conversion runs.
        return if (data == null || meta == null) {
            Single.error(Throwable("No results"))
        } else {
            val documentsMeta = toDocumentsMeta(meta)
            Single.just(Envelope(documentsMeta, data.toLocal()))
        }
    }
}
