/*
 * Clicks reach the popup through its registered provider; maxWidth and maxHeight are never
 * applied, unlike the library, which caps the popup with them.
 */
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the autocomplete library's presenter (com.otaliastudios:autocomplete is not
 * served): it builds the popup's content, receives the typed query and reports a picked item.
 */
public abstract class AutocompletePresenter<T> {

    private final Context context;
    private ClickProvider<T> clickProvider;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    void registerClickProvider(ClickProvider<T> provider) {
        this.clickProvider = provider;
    }

    protected abstract ViewGroup getView();

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected void onViewShown() {
    }

    protected abstract void onQuery(CharSequence query);

    protected void onViewHidden() {
    }

    protected void dispatchClick(T item) {
        if (clickProvider != null) clickProvider.click(item);
    }

    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
    }

    interface ClickProvider<T> {
        void click(T item);
    }
}
