/*
 * Declares the single injection entry point that supplies a DocumentBrowserActivity with its
 * dependencies.
 */
package no.sylador.presentation.project_documents.document_browser;

public interface DocumentBrowserComponent {
  void inject(DocumentBrowserActivity activity);
}
