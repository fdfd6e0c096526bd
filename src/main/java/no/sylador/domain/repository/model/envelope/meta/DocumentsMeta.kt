/*
 * Holds nullable pagination, document permissions and folder, so an instance may carry any subset
 * of the three.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.documents.model.DocumentNodeFolder
import no.sylador.domain.repository.documents.model.DocumentPermissionsBundle

data class DocumentsMeta(

    val pagination: Pagination?,
    val permissionsBundle: DocumentPermissionsBundle?,
    val folder: DocumentNodeFolder?,

    ) : BaseMeta()
