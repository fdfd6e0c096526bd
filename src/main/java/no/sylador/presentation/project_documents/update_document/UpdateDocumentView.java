package no.sylador.presentation.project_documents.update_document;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

/**
 * Screen contract for editing a document. Name and validity arrive as streams, and the presenter
 * pushes everything else.
 */
public interface UpdateDocumentView extends MvpView {
   Observable<String> nameChanges();

   Observable<Boolean> validityChanges();

   void showError(String message);

   void showTitle(String title);

   void setLoading(boolean loading);

   void showDocument(DocumentUpdateModel document);

   void setSaveEnabled(boolean enabled);
}
