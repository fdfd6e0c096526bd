/*
 * Injection entry point that supplies a PdfPreviewFragment with its dependencies.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment;

public interface PdfPreviewFragmentComponent {
  void inject(PdfPreviewFragment pdfPreviewFragment);
}
