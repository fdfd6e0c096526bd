/*
 * Carries the inputs for creating a document: a title, a file id, a folder id, a notify flag and a
 * template id, all nullable.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class CreateDocumentRequest(
        val title: String?,
        val fileId: String?,
        val folderId: String?,
        val shouldNotify: Boolean?,
        val templateId: String?
) : BaseModel() {
        override fun toString(): String {
                return "CreateDocumentRequest(title=$title, fileId=$fileId, folderId=$folderId, shouldNotify=$shouldNotify, templateId=$templateId)"
        }
}
