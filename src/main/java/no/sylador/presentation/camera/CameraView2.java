/*
 * Camera screen operations: toggling camera and photo preview, hiding capture, and loading and
 * error display.
 */
package no.sylador.presentation.camera;

import java.io.File;

import no.sylador.core.mvp.MvpView;

public interface CameraView2 extends MvpView {

  void showCamera();

  void showPreview();

  void hideCaptureButton();

  void showPhoto(File path);

  void showLoading();

  void hideLoading();

  void showError();
}
