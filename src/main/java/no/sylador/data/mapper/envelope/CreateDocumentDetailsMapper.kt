/*
 * Turns the remote response for a created document node into a Single carrying a domain Envelope.
 * Because it returns a SingleSource, it fits an RxJava flatMap. The node details go through
 * toLocal and the optional create meta through toCreateDocumentMeta.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateDocumentMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.repository.documents.model.CreateDocumentMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toCreateDocumentMeta
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope

object CreateDocumentDetailsMapper :
    Function<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>, SingleSource<out Envelope<DocumentNodeDetails, CreateDocumentMeta?>>> {

    override fun apply(envelope: RemoteEnvelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>): SingleSource<out Envelope<DocumentNodeDetails, CreateDocumentMeta?>> {
        val data = envelope.data
        val meta = envelope.meta

        // Missing data fails the Single with a Throwable "No results". Missing meta is allowed and
        // leaves the Envelope's meta null, which is why the meta type is nullable.
        return if (data == null) {
            Single.error(Throwable("No results"))
        } else {
            Single.just(
                Envelope(
                    meta = meta?.toCreateDocumentMeta(),
                    data = data.toLocal()
                )
            )
        }
    }
}
