/*
 * Holds the document versions screen's arguments: a required project id and view mode, plus an
 * optional document key, current version id and extension filter.
 */
package no.sylador.presentation.project_documents.document_versions

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.files.model.FileExtensionGroup

data class DocumentVersionsBundle(
        val documentKey: String? = null,
        override var projectId: String,
        val viewMode: DocumentVersionsViewMode,
        val currentVersionId: String? = null,
        val showOnly: FileExtensionGroup? = null

) : ProjectIdBundle()
