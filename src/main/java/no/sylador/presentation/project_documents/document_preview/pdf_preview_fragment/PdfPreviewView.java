/*
 * View contract that displays a PDF either from a file or from in-memory bytes.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment;

import java.io.File;

import no.sylador.core.mvp.MvpView;

public interface PdfPreviewView extends MvpView {
  void showPdfFile(File file);
  void showPdfBytes(byte[] bytes);
}
