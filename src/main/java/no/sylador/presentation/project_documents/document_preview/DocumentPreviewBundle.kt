/*
 * Holds the arguments for opening a document preview: a project id, optional document id and key,
 * and flags that default to false.
 */
package no.sylador.presentation.project_documents.document_preview

import no.sylador.core.mvp.bundle.ProjectIdBundle

/**
 * Only projectId is mutable, as it overrides the ProjectIdBundle member; omitted document id and
 * key stay null.
 */
data class DocumentPreviewBundle(
    override var projectId: String,
    val documentId: String? = null,
    val documentKey: String? = null,
    val isExternal: Boolean = false,
    val isOldRevision: Boolean = false,
    val forceSinglePreviewMode: Boolean = false,
    val offlineModePreview: Boolean = false
): ProjectIdBundle()
