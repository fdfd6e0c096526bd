package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentAnnotation
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.documents.model.toDocumentAnnotation

/**
 * Unwraps a single annotation and discards the empty meta.
 */
object DocumentAnnotationMapper :
    Function<RemoteEnvelope<RemoteDocumentAnnotation, RemoteEmptyMeta>, DocumentAnnotation?> {

    override fun apply(it: RemoteEnvelope<RemoteDocumentAnnotation, RemoteEmptyMeta>): DocumentAnnotation? {
        // A missing payload yields null here, not an error.
        return it.data?.toDocumentAnnotation()
    }
}
