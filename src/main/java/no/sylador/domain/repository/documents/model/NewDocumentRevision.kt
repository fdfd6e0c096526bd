/*
 * Input for a new document revision: a comment, a file id, and whether to notify.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class NewDocumentRevision(
        val comment: String?,
        val fileId: String?,
        val shouldNotify: Boolean?
): BaseModel()
