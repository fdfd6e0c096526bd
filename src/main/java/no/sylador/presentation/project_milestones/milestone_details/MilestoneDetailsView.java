/*
 * Lists the calls the milestone details presenter makes on its screen. These cover showing the
 * title, description, status and images, and switching the visibility and enabled state of the
 * edit, save, delete, status and photo controls. They also drive the loading and refresh
 * indicators and open the camera or gallery. Camera and gallery taps flow back to the presenter as
 * Observable<Boolean> streams.
 */
package no.sylador.presentation.project_milestones.milestone_details;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.milestones.model.MilestoneStatus;
import no.sylador.util.flexible_adapter.item.image_item.ImageItem;
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel;

public interface MilestoneDetailsView extends MvpView {
  void showTitle(String name);
  void showDescription(String description);
  void setImagesVisible(boolean visible);
  void setPhotoEnabled(boolean gallery);
  Observable<Boolean> observeCameraClicks();
  Observable<Boolean> observeGalleryClicks();
  void hideImages();
  void setEditable(boolean editable);
  void setDeleteVisible(boolean editable);
  /**
   * Sets both button states in one call, whereas setSaveEnabled and setDeleteEnabled change them
   * one at a time.
   */
  void setButtonsEnabled(boolean save, boolean delete);
  void addImage(ImageItemModel image);
  void showImageAt(int index, ImageItemModel image);
  void showStatusLabel(MilestoneStatus status);
  void showStatus(MilestoneStatus status);
  void setSaveEnabled(boolean enabled);
  void setDeleteEnabled(boolean enabled);
  void showLoading(boolean b);
  void showMessage(String message);
  void close();
  void setEditMode(boolean edit);
  void setCompleted(boolean completed);
  void showImages(List<ImageItem> images);
  void setStatusVisible(boolean visible);
  void setStatusEnabled(boolean enabled);
  void setSaveVisible(boolean visible);
  void openCamera();
  void openGallery();

  void setRefreshing(boolean isCollapsed);

  void setCameraVisible(boolean visible);

  void setGalleryVisible(boolean visible);

  void setRefreshIndicator(boolean refreshing);

  void showEmptyState();

  void hideProgress();

  void setOptionsVisible(boolean visible);

  void showDeleteCommentDialog();
}
