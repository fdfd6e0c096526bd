/*
 * Declares a refresh plus click and long-click handlers that receive a document's model and list
 * position; the nested static attach has an empty body.
 */
package no.sylador.presentation.project_documents;

import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel;

public interface ProjectDocumentsView {
	void refreshDocuments();
	void onDocumentClicked(DocumentItemModel model, int position);
	void onDocumentLongClicked(DocumentItemModel model, int position);

	// Default (empty) implementations for implementers of the interface
	final class ProjectDocumentsViewDefaults {
		public static void attach(ProjectDocumentsView presenter) {
		}
	}
}
