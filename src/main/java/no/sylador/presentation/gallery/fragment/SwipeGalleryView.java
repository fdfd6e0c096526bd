/*
 * Defines the swipe gallery display: visibility and active toggles, a selected position, an empty
 * state, and showItems, which takes a start position along with the models.
 */
package no.sylador.presentation.gallery.fragment;

import java.util.List;

import no.sylador.core.mvp.MvpView;

public interface SwipeGalleryView extends MvpView {
    void setVisibleState(boolean state);

    void showItems(int position, List<SwipeGalleryModel> list);

    void setActive(boolean state);

    void setSelectedPosition(int selectedItem);

    void showEmpty();
}
