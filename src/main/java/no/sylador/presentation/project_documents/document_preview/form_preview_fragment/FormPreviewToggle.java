/*
 * Single-method contract that lets a caller show or hide the form preview.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment;

public interface FormPreviewToggle {
  void setPreviewVisible(boolean visible);
}
