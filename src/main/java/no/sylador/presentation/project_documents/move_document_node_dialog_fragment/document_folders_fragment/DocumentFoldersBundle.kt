/*
 * Arguments for one folder listing: the parent's id, name and type plus the project. The
 * presenter's first listing uses a null parentId.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentNodeType

data class DocumentFoldersBundle(
        val parentId: String?,
        val parentName: String?,
        val parentType: DocumentNodeType?,
        override var projectId: String
) : ProjectIdBundle()
