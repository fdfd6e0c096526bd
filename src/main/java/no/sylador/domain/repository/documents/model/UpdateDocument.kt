/*
 * Mutable holder of optional document fields (title, comment, folder id and node type), all null
 * until assigned.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateDocument(
    var title: String? = null,
    var comment: String? = null,
    var folderId: String? = null,
    var type: DocumentNodeType? = null
): BaseModel()
