/*
 * Callback contract signalling that a PDF preview has finished loading.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment;

public interface PdfPreviewActions {
  void onLoadComplete();
}
