/*
 * Sets the contract between the update-document screen and its presenter: streams of comment text
 * and form validity, plus setters for title, loading state, document data, save button and the
 * upload-started notice.
 */
package no.sylador.presentation.project_documents.update_document;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface UpdateDocumentView extends MvpView {
   Observable<String> documentComment();

   Observable<Boolean> validityChanges();

   void showUploadStarted(String projectId);

   void setTitle(String title);

   void setLoading(boolean loading);

   void setDocument(DocumentUpdateModel document);

   void setSaveEnabled(boolean enabled);
}
