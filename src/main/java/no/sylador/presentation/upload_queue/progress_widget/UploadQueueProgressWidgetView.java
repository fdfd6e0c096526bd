/*
 * Contract the presenter drives: a header with progress text, and a pending-upload count.
 */
package no.sylador.presentation.upload_queue.progress_widget;

import no.sylador.core.mvp.BareMvpView;

public interface UploadQueueProgressWidgetView extends BareMvpView {
    void showUploadProgress(String header, String progressText);
    void setPendingCount(int pending);
}
