/*
 * Names a parent document node by id and name; hasParent is private, so it cannot be read from
 * outside.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class ParentDocumentNode(
        val id: String?,
        val name: String?,
        private val hasParent: Boolean?
) : BaseModel()
