/*
 * Converts a paginated remote list of form templates into a local envelope carrying the domain
 * templates and the pagination meta, as an RxJava Function for reactive streams.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplate
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.documents.model.FormTemplate
import no.sylador.domain.repository.documents.model.toFormTemplates
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object FormTemplateListMapper :
        Function<Envelope<List<RemoteFormTemplate>, RemotePaginationMeta>,
                LocalEnvelope<List<FormTemplate>, PaginationMeta>> {

    override fun apply(envelope: Envelope<List<RemoteFormTemplate>, RemotePaginationMeta>): LocalEnvelope<List<FormTemplate>, PaginationMeta> {
        // The whole list is handed to toFormTemplates in one call, not item by item; meta and data
        // each stay null when the response lacks them, and meta goes first in the envelope.
        return LocalEnvelope(envelope.meta?.toPaginationMeta(), envelope.data?.toFormTemplates())
    }
}
