/*
 * View contract offering three attachment sources: camera, gallery and file picker.
 */
package no.sylador.presentation.create_attachment;

import no.sylador.core.mvp.MvpView;

public interface CreateAttachmentView extends MvpView {

  void showCamera();

  void showGallery();

  void showFilePicker();
}
