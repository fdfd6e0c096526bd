/*
 * Maps a remote envelope with one document annotation and empty meta to the domain
 * DocumentAnnotation, as an RxJava Function used inside a reactive chain.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentAnnotation
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.documents.model.toDocumentAnnotation

object DocumentAnnotationMapper2 : Function<Envelope<RemoteDocumentAnnotation, RemoteEmptyMeta>, DocumentAnnotation?> {
    override fun apply(it: Envelope<RemoteDocumentAnnotation, RemoteEmptyMeta>): DocumentAnnotation? =
        it.data?.toDocumentAnnotation()
}
