/*
 * Metadata returned for a created document, holding an optional web URL on top of the envelope
 * meta base type.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.envelope.meta.BaseMeta

data class CreateDocumentMeta(
        val webURL: String?
) : BaseMeta() {
        override fun toString(): String {
                return "CreateDocumentMeta(webURL=$webURL)"
        }
}
