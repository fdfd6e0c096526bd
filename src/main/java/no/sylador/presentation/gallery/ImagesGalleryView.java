/*
 * Defines the image gallery screen: it reports whether editing is allowed, toggles active and
 * progress states, shows an empty state and passes a SwipeGalleryBundle to the swipe gallery.
 */
package no.sylador.presentation.gallery;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle;

public interface ImagesGalleryView extends MvpView {
    boolean isEditable();

    void setActive(boolean active);

    void showSwipeGallery(SwipeGalleryBundle bundle);

    void setProgressVisible(boolean state);

    void showEmpty();

}
