/*
 * Unwraps an annotations envelope for use as an Rx mapping step, keeping only its list and
 * dropping the pagination meta.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.Function
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta

object AnnotationsExtractor: Function<Envelope<List<DocumentAnnotation>, PaginationMeta>, List<DocumentAnnotation>> {
    /**
     * A null data field becomes an empty list, so callers never get null.
     */
    override fun apply(it: Envelope<List<DocumentAnnotation>, PaginationMeta>): List<DocumentAnnotation> = it.data ?: emptyList()
}
