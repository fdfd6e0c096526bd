/*
 * Turns a remote annotation issue envelope into the domain AnnotationResource through an RxJava
 * Function, so a reactive stream can map responses to the domain model.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationIssue
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.documents.model.AnnotationResource
import no.sylador.domain.repository.documents.model.toAnnotationResource

object AnnotationIssueResourceMapperAlt :
        Function<Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>, AnnotationResource?> {

    override fun apply(envelope: Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>): AnnotationResource? {
        // The ?. call stops at a null data field, so the function returns null instead of
        // throwing; the empty meta is never read.
        return envelope.data?.toAnnotationResource()
    }
}
