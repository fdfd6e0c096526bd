package no.sylador.presentation.catenda_viewer;

import no.sylador.core.mvp.MvpView;

public interface CatendaViewerView extends MvpView {

  /**
   * Opening a model needs its URL and the access token sent as a cookie.
   */
  void loadViewer(String urlString, String token);

  void showProjectTitle(String title);
}
