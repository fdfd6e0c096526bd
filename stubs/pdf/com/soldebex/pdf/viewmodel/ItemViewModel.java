// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds one selected item for the screens that share it. */
public class ItemViewModel<T> extends ViewModel {
    private final MutableLiveData<T> selectedItem = new MutableLiveData<>();

    public void onItemSelected(T item) {
        selectedItem.setValue(item);
    }

    public MutableLiveData<T> getSelectedItem() {
        return selectedItem;
    }
}
