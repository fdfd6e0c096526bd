/*
 * Carries the project id, empty by default, plus a document id, folder id and file name that only
 * this class can set.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import no.sylador.core.mvp.bundle.ProjectIdBundle

class AnnotationBundle : ProjectIdBundle() {
	override var projectId: String = ""
	var documentId: String? = null
		private set
	var folderId: String? = null
		private set
	var fileName: String? = null
		private set
}
