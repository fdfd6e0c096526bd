/*
 * Upload queue screen contract: show the queued items, a loading error, or an empty state.
 */
package no.sylador.presentation.upload_queue;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.upload_queue.adapter.UploadQueueItemModel;

public interface UploadQueueView extends MvpView {

  void showUploadQueue(List<UploadQueueItemModel> queueFiles);

  void showLoadingError();

  void showEmptyState();
}
