/*
 * Request values for a new folder, holding a title, a parent id and a node type, each null unless
 * the caller sets it.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class CreateNewFolderRequest(
        val title: String? = null,
        val parentId: String? = null,
        val type: DocumentNodeType? = null
) : BaseModel() {
        override fun toString(): String {
                return "CreateNewFolderRequest(title=$title, parentId=$parentId, type=$type)"
        }
}
