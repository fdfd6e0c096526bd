/*
 * Injection entry point that supplies an ImagePreviewActivity with its dependencies.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview;

public interface ImagePreviewActivityComponent {
  void inject(ImagePreviewActivity imagePreviewActivity);
}
