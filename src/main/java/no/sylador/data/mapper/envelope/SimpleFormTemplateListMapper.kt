/*
 * Converts a paginated remote list of simple form templates into a local envelope, carrying the
 * converted templates and the pagination meta for use in a reactive chain.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSimpleFormTemplate
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.documents.model.SimpleFormTemplate
import no.sylador.domain.repository.documents.model.toSimpleFormTemplates
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object SimpleFormTemplateListMapper :
        Function<Envelope<List<RemoteSimpleFormTemplate>, RemotePaginationMeta>,
                LocalEnvelope<List<SimpleFormTemplate>, PaginationMeta>> {

    override fun apply(envelope: Envelope<List<RemoteSimpleFormTemplate>, RemotePaginationMeta>): LocalEnvelope<List<SimpleFormTemplate>, PaginationMeta> {
        // The list is converted as a whole by toSimpleFormTemplates rather than item by item; meta
        // and data are null-checked separately, so either may be null in the returned envelope.
        return LocalEnvelope(envelope.meta?.toPaginationMeta(), envelope.data?.toSimpleFormTemplates())
    }
}
