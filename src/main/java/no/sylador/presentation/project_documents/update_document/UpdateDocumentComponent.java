/*
 * Declares the single injection entry point, which DaggerUpdateDocumentComponent implements to
 * give an UpdateDocumentActivity its presenter.
 */
package no.sylador.presentation.project_documents.update_document;

public interface UpdateDocumentComponent {
   void inject(UpdateDocumentActivity activity);
}
