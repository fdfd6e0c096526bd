/*
 * Checks a remote envelope holding one document node and its documents meta, and emits it as a
 * local envelope through a Single. Returning a SingleSource lets an RxJava flatMap turn an
 * incomplete response into a stream error rather than a value.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.domain.repository.model.envelope.meta.toDocumentsMeta

object DocumentNodeDetailsSingleMapper :
        Function<Envelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>,
                SingleSource<out LocalEnvelope<DocumentNodeDetails, DocumentsMeta>>> {


    override fun apply(it: Envelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>):
            SingleSource<out LocalEnvelope<DocumentNodeDetails, DocumentsMeta>> {
        // Both fields are read once into locals, so the null checks below smart-cast them to
        // non-null types for the conversion calls.
        val dataItem = it.data
        val metaItem = it.meta
        // Both the data and the meta must be present, otherwise the result is an error
        return if (dataItem == null || metaItem == null) Single.error(Throwable("No results"))
        else Single.just(LocalEnvelope(meta = toDocumentsMeta(metaItem),
                data = dataItem.toLocal()))

    }
}
