/*
 * Shows and hides the popup from text edits through the policy, as the library does, but it sizes
 * the popup more simply and handles an outside-touch dismissal differently.
 */
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Stand-in for the autocomplete library's entry point: watches an EditText and, while the policy
 * says so, shows the presenter's view in a popup under it and passes the query on. A picked item
 * goes to the callback.
 */
public final class Autocomplete<T> implements TextWatcher {

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePresenter<T> presenter;
        private AutocompletePolicy policy;
        private AutocompleteCallback<T> callback;
        private Drawable backgroundDrawable;
        private float elevation = 6;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Autocomplete<T> build() {
            if (presenter == null) throw new RuntimeException("Autocomplete needs a presenter");
            if (policy == null) policy = new CharPolicy('@');
            return new Autocomplete<>(this);
        }
    }

    private final EditText source;
    private final AutocompletePresenter<T> presenter;
    private final AutocompletePolicy policy;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;
    private boolean block;

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = builder.presenter;
        policy = builder.policy;
        callback = builder.callback;
        popup = new PopupWindow(source.getContext());
        popup.setBackgroundDrawable(builder.backgroundDrawable);
        popup.setElevation(builder.elevation);
        // A touch outside closes the popup without running dismissPopup, so the presenter, policy
        // and callback are not told, unlike the library, which reports that dismissal.
        popup.setOutsideTouchable(true);
        presenter.registerClickProvider(item -> {
            Editable text = source.getText();
            block = true;
            boolean dismiss = callback == null || callback.onPopupItemClicked(text, item);
            block = false;
            if (dismiss) dismissPopup();
        });
        source.addTextChangedListener(this);
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    public void showPopup(CharSequence query) {
        if (!isPopupShowing()) {
            ViewGroup view = presenter.getView();
            AutocompletePresenter.PopupDimensions dimensions = presenter.getPopupDimensions();
            popup.setContentView(view);
            // Only the width and height are applied; maxWidth and maxHeight are ignored, unlike
            // the library's popup, which caps its size with them.
            popup.setWidth(dimensions.width == ViewGroup.LayoutParams.MATCH_PARENT ? source.getWidth() : dimensions.width);
            popup.setHeight(dimensions.height);
            popup.showAsDropDown(source);
            presenter.onViewShown();
            if (callback != null) callback.onPopupVisibilityChanged(true);
        }
        presenter.onQuery(query);
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popup.dismiss();
            presenter.onViewHidden();
            policy.onDismiss(source.getText());
            if (callback != null) callback.onPopupVisibilityChanged(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (block) return;
        int cursor = Selection.getSelectionEnd(s);
        if (isPopupShowing() && policy.shouldDismissPopup(s, cursor)) {
            dismissPopup();
        } else if (policy.shouldShowPopup(s, cursor) || isPopupShowing()) {
            showPopup(policy.getQuery(s));
        }
    }
}
