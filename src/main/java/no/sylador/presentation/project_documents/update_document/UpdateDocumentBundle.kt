/*
 * Launch arguments: the document's name and key, plus the inherited project id.
 */
package no.sylador.presentation.project_documents.update_document

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class UpdateDocumentBundle(
    val documentName: String,
    override var projectId: String,
    val documentKey: String
) : ProjectIdBundle()
