/*
 * Contract for giving an ImagesGalleryActivity its presenter; ImagesGalleryActivityInjector
 * implements it.
 */
package no.sylador.presentation.gallery;

public interface ImagesGalleryInjector {
  void injectInto(ImagesGalleryActivity activity);
}
