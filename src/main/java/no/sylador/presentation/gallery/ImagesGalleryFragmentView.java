/*
 * Fragment contract that shows one SwipeGalleryModel or clears the model currently shown.
 */
package no.sylador.presentation.gallery;

import no.sylador.presentation.gallery.fragment.SwipeGalleryModel;

public interface ImagesGalleryFragmentView {
    void showModel(SwipeGalleryModel deviceModelHolder);

    void clearModel();
}
