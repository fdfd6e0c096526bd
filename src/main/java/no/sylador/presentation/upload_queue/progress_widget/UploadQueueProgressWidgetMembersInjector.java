/*
 * Sets the widget's injectedWidgetPresenter field directly, so that field must stay visible inside
 * this package.
 */
package no.sylador.presentation.upload_queue.progress_widget;

public final class UploadQueueProgressWidgetMembersInjector {

  public static void injectPresenter(
      UploadQueueProgressWidget instance, UploadQueueProgressWidgetPresenter presenter) {
    instance.injectedWidgetPresenter = presenter;
  }
}
