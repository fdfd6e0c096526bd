/*
 * Carries the project id and the document browser mode into the documents search screen.
 */
package no.sylador.presentation.project_documents.documents_search_fragment

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode

class DocumentsSearchBundle(override var projectId: String, val mode: DocumentBrowserMode) :
    ProjectIdBundle()
