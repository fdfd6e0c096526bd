/*
 * Holds the mutable, serializable state of one document-tree row that DocumentNodeItem binds to
 * its view. Equality uses documentId, number and title, while hashing uses documentId alone, so
 * equal models always hash alike. setTimestamp and setSelected do nothing here and are meant for
 * overriding.
 */
package no.sylador.presentation.project_documents.adapter.document_node_item

import java.io.Serializable

import no.sylador.domain.repository.documents.model.DocumentNodePermissionsBundle
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.SubmittalStatus
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel

import org.joda.time.DateTime

open class DocumentNodeItemModel : Serializable {
    open var documentId: String? = null
    open var label: String? = null
    open fun setTimestamp(time: DateTime?) { }
    open var title: String? = null
    open var cost: String? = null
    open var nodeType: DocumentNodeType? = null
    open var number: Int? = null
    open var image: FileImage? = null
    open var extension: FileExtension? = null
    open var permissions: DocumentNodePermissionsBundle? = null
    /**
     * Computed once while the object is built, so later assignments to permissions or nodeType
     * don't recompute it.
     */
    open var hasMoreActions: Boolean = computeHasMoreActions()
    open var submittalStatus: SubmittalStatus? = null
    open fun setSelected(selected: Boolean?) { }
    open var isDimmed: Boolean = false
    open var isExpandable: Boolean = false
    open var isFavorite: Boolean = false
    open var bold: Boolean? = false

    /**
     * Cost, image and the flags don't count, so two models that differ only in those compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is DocumentNodeItemModel
                && documentId == other.documentId
                && number == other.number
                && title == other.title
    }

    /**
     * True when the node has rename, move or upload permission, remove permission, or
     * remove-all-versions on a FILE. It is never true for EXTERNAL_FILE or EXTERNAL_DIRECTORY,
     * because the trailing checks apply to the whole disjunction. For example, a FILE with only
     * canRename gives true.
     */
    private fun computeHasMoreActions(): Boolean {
        return ((permissions?.canRemoveAllVersions == true && nodeType == DocumentNodeType.FILE)
                || permissions?.canRemove == true && !(nodeType == DocumentNodeType.FILE && nodeType == DocumentNodeType.EXTERNAL_FILE && nodeType == DocumentNodeType.EXTERNAL_DIRECTORY && nodeType == DocumentNodeType.ORGANIZATION_DIRECTORY && nodeType == DocumentNodeType.ORGANIZATION_HSE_DIRECTORY)
                || permissions?.canRename == true
                || permissions?.canMove == true
                || permissions?.canUpload == true)
                && nodeType != DocumentNodeType.EXTERNAL_FILE && nodeType != DocumentNodeType.EXTERNAL_DIRECTORY
    }

    override fun hashCode(): Int {
        // A null documentId hashes the same as an empty one.
        return (documentId ?: "").hashCode()
    }
}
