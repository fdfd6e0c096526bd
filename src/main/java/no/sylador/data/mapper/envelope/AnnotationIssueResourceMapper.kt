/*
 * Converts a remote envelope holding one annotation issue into the domain AnnotationResource, as
 * an RxJava Function that a stream operator can apply to each response.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationIssue
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.documents.model.AnnotationResource
import no.sylador.domain.repository.documents.model.toAnnotationResource

object AnnotationIssueResourceMapper :
        Function<Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>, AnnotationResource?> {

    /**
     * Only the data part is read, so the empty meta is dropped; when data is missing the result is
     * null rather than an error.
     */
    override fun apply(envelope: Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>): AnnotationResource? =
            envelope.data?.toAnnotationResource()
}
