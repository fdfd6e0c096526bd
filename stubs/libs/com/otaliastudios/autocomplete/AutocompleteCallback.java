package com.otaliastudios.autocomplete;

import android.text.Editable;

/**
 * Told when an item of the popup is picked (return true when the text was changed) and when the
 * popup is shown or hidden.
 */
public interface AutocompleteCallback<T> {
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
