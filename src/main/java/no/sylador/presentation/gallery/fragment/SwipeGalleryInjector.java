/*
 * Contract for giving a SwipeGalleryFragment its presenter; SwipeGalleryFragmentInjector
 * implements it.
 */
package no.sylador.presentation.gallery.fragment;

public interface SwipeGalleryInjector {
  void injectInto(SwipeGalleryFragment fragment);
}
