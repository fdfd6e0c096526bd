/*
 * Maps a paginated list of RemoteAnnotationIssue to an Envelope of AnnotationResource items with
 * PaginationMeta, converting element by element through toAnnotationResource.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationIssue
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.documents.model.AnnotationResource
import no.sylador.domain.repository.documents.model.toAnnotationResource
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object AnnotationResourceListWithMetaMapper :
    Function<RemoteEnvelope<List<RemoteAnnotationIssue>, RemotePaginationMeta>, Envelope<List<AnnotationResource>, PaginationMeta>> {
    override fun apply(it: RemoteEnvelope<List<RemoteAnnotationIssue>, RemotePaginationMeta>): Envelope<List<AnnotationResource>, PaginationMeta> {
        // Meta is passed first by position. Null data yields an empty list, so no item conversion
        // runs, and null meta passes through as null.
        return Envelope(it.meta?.toPaginationMeta(), it.data?.map {
            it.toAnnotationResource()
        } ?: emptyList())
    }

}
