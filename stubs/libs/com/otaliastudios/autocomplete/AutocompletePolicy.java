package com.otaliastudios.autocomplete;

import android.text.Spannable;

/**
 * Decides from the text and cursor when the popup shows, what the query is and when it hides.
 */
public interface AutocompletePolicy {
    boolean shouldShowPopup(Spannable text, int cursorPos);

    boolean shouldDismissPopup(Spannable text, int cursorPos);

    CharSequence getQuery(Spannable text);

    void onDismiss(Spannable text);
}
