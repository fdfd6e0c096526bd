/*
 * Single entry point through which a widget receives its presenter.
 */
package no.sylador.presentation.upload_queue.progress_widget;

public interface UploadQueueProgressWidgetInjector {
  public void injectMembers(UploadQueueProgressWidget widget);
}
