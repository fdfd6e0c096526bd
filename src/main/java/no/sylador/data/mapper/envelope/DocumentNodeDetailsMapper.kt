/*
 * Wraps the converted document node details of a remote envelope with empty meta in a Single, so
 * the mapper can serve as an RxJava flatMap function. The meta is not read, and no Envelope is
 * built.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal

object DocumentNodeDetailsMapper :
    Function<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteEmptyMeta>, SingleSource<out DocumentNodeDetails?>> {

    override fun apply(envelope: RemoteEnvelope<RemoteDocumentNodeDetails, RemoteEmptyMeta>): SingleSource<out DocumentNodeDetails?> {
        return Single.just(envelope.data?.toLocal())
    }
}
