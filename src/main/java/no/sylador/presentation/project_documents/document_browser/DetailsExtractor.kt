/*
 * Pulls the node details out of a details envelope as an Rx mapping function, discarding the meta.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.Function
import no.sylador.domain.repository.documents.model.DocumentDetailsMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.model.envelope.Envelope

object DetailsExtractor: Function<Envelope<DocumentNodeDetails, DocumentDetailsMeta>, DocumentNodeDetails?> {
    /**
     * Returns data as it is, including null.
     */
    override fun apply(it: Envelope<DocumentNodeDetails, DocumentDetailsMeta>): DocumentNodeDetails? = it.data
}
