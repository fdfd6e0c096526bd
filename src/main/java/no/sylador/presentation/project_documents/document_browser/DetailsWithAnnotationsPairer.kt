/*
 * Combines node details and an annotation list into one Pair, shaped as an Rx BiFunction for
 * joining two streams.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.BiFunction
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

object DetailsWithAnnotationsPairer: BiFunction<DocumentNodeDetails, List<DocumentAnnotation>, Pair<DocumentNodeDetails, List<DocumentAnnotation>>> {
    /**
     * Both values are kept as given: details first, list second.
     */
    override fun apply(details: DocumentNodeDetails, t2: List<DocumentAnnotation>): Pair<DocumentNodeDetails, List<DocumentAnnotation>> =
        Pair(details, t2)
}
