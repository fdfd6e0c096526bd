/*
 * Carries what is needed to move one document node (its id, document key, node type and project
 * id) as the dialog's serialized argument. It offers read-only accessors and value equality over
 * all four fields.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentNodeType

class MoveDocumentNodeBundle(
    private val id: String,
    private val documentKey: String,
    private val type: DocumentNodeType,
    override var projectId: String
) : ProjectIdBundle() {

    fun getDocumentKey(): String {
        return documentKey
    }

    fun getNodeId(): String {
        return id
    }

    fun getNodeType(): DocumentNodeType {
        return type
    }

    /**
     * Two bundles are equal only when id, document key, type and project id all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoveDocumentNodeBundle) return false
        return id == other.id &&
                documentKey == other.documentKey &&
                type == other.type &&
                projectId == other.projectId
    }

    /**
     * Combines the four field hashes with the multiplier 31, over the same fields equals compares,
     * so equal bundles always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + documentKey.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + projectId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoveDocumentNodeBundle(id=$id, documentKey=$documentKey, type=$type, projectId=$projectId)"
    }
}
