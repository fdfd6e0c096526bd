/*
 * Holds the arguments for opening a document browser on one project.
 */
package no.sylador.presentation.project_documents.document_browser

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class DocumentBrowserBundle(
    override var projectId: String,
    val mode: DocumentBrowserMode,
    val showExternal: Boolean,
    val relatedDocumentsFolderId: String? = null
) : ProjectIdBundle() {
}
