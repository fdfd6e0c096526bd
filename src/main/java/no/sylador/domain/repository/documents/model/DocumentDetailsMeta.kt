/*
 * Metadata sent with document details, holding a nullable web URL and a nullable offline flag on
 * top of the envelope meta base.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.envelope.meta.BaseMeta

data class DocumentDetailsMeta(val webURL: String?, val isOfflineEnabled: Boolean?) : BaseMeta() {
        override fun toString(): String {
                return "DocumentDetailsMeta(webURL=$webURL, isOfflineEnabled=$isOfflineEnabled)"
        }
}
