package no.sylador.presentation.project_documents.create_folder;

import io.reactivex.o;

import no.sylador.core.mvp.MvpView;

public interface CreateFolderView extends MvpView {
  void hideKeyboard();

  o<String> folderNameChanges();

  o<Boolean> createClicks();

  void setProgressVisible(boolean visible);

  void showSuccess();

  void closeScreen();

  /**
   * True marks the folder name as invalid; false clears that mark.
   */
  void setFolderNameError(boolean error);

  void setLoading(boolean loading);

  void setCreateEnabled(boolean enabled);

  void setButtonsEnabled(boolean enabled);

  void onCreateClicked();
}
