/*
 * Declares the single entry point that injects a CropImageFragment's dependencies.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment;

public interface CropImageComponent {

  void inject(CropImageFragment fragment);
}
