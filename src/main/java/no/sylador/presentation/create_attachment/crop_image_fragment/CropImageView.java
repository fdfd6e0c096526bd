/*
 * Cropping view contract: it shows the cropper or an error, supplies the cropped Bitmap, and
 * displays a File.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment;

import android.graphics.Bitmap;

import java.io.File;

import no.sylador.core.mvp.MvpView;

public interface CropImageView extends MvpView {

  void showCropper();

  void showImageError(String errorMessage);

  Bitmap getCroppedBitmap();

  void showCroppedFile(File file);
}
