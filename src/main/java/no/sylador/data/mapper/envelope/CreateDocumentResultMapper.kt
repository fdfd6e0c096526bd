/*
 * Produces, from the remote result of creating a document, a Single with a domain Envelope of
 * DocumentNodeDetails and optional CreateDocumentMeta. Returning a SingleSource lets it serve as
 * an RxJava flatMap function. Details are converted by toLocal, meta by toCreateDocumentMeta.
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

object CreateDocumentResultMapper :
    Function<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>, SingleSource<out Envelope<DocumentNodeDetails, CreateDocumentMeta?>>> {

    override fun apply(envelope: RemoteEnvelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>): SingleSource<out Envelope<DocumentNodeDetails, CreateDocumentMeta?>> {
        val data = envelope.data
        val meta = envelope.meta

        // Only data is required. Null data ends in an error Single with the message "No results",
        // whereas null meta just leaves meta null in the result.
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
