/*
 * View contract for the form preview: show a URL with a title, or an empty state.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment;

import java.net.URL;

import no.sylador.core.mvp.MvpView;

public interface FormPreviewView extends MvpView {
  void showPreview(URL url, String title);
  void showEmptyState();
}
