/*
 * Screen contract for creating a folder: setters for keyboard, progress, loading, error and
 * enabled states and for closing, plus Observable streams of folder-name text and create clicks.
 */
package no.sylador.presentation.project_documents.create_folder;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface CreateFolderView extends MvpView {
  void hideKeyboard();

  Observable<String> folderNameChanges();

  Observable<Boolean> createClicks();

  void setProgressVisible(boolean visible);

  void showSuccess();

  void closeScreen();

  void setFolderNameError(boolean error);

  void setLoading(boolean loading);

  void setCreateEnabled(boolean enabled);

  void setButtonsEnabled(boolean enabled);

  void onCreateClicked();
}
