package no.sylador.presentation.catenda_viewer;

import no.sylador.core.mvp.MvpView;

public interface CatendaViewerView extends MvpView {

  /**
   * Opening a model needs both an access token and a model identifier.
   */
  void loadViewer(String accessToken, String modelId);

  void showProjectTitle(String title);
}
