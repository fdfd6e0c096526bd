/*
 * An RxJava Function that turns a paginated envelope of document annotations into its plain list.
 * The pagination meta is dropped.
 */
package no.sylador.presentation.project_documents.document_preview

import io.reactivex.functions.Function
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta

//----------------------------------- Class --------------------------------------------
internal object ExtractAnnotationsFunction : Function<Envelope<List<DocumentAnnotation>, PaginationMeta>, List<DocumentAnnotation>> {

    //----------------------------------- Public functions ---------------------------------
    override fun apply(it: Envelope<List<DocumentAnnotation>, PaginationMeta>): List<DocumentAnnotation> {
        // A null data payload becomes an empty list, so later steps never receive null from this
        // map.
        return it.data ?: emptyList()
    }

}
