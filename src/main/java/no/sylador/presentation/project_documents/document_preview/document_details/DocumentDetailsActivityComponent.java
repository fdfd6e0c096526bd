/*
 * Injection entry point that supplies a DocumentDetailsActivity with its dependencies.
 */
package no.sylador.presentation.project_documents.document_preview.document_details;

public interface DocumentDetailsActivityComponent {
  void inject(DocumentDetailsActivity activity);
}
