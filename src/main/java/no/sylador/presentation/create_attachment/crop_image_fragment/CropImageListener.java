/*
 * Callback interface notified, without arguments, once an image crop completes.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment;

public interface CropImageListener {

  void onImageCropped();
}
