/*
 * Injection entry point that supplies a FormPreviewFragment with its dependencies.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment;

public interface FormPreviewFragmentComponent {
  void inject(FormPreviewFragment formPreviewFragment);
}
