package com.otaliastudios.autocomplete;

import android.text.Spannable;
import android.text.Spanned;

/**
 * Shows the popup while the word at the cursor starts with the trigger character ('@', '#'); the
 * query is the rest of that word. The word's range is kept in the text as a span.
 */
public class CharPolicy implements AutocompletePolicy {

    private static class QuerySpan {
    }

    private final char character;
    private final boolean needSpaceBefore;

    public CharPolicy(char trigger) {
        this(trigger, true);
    }

    public CharPolicy(char trigger, boolean needSpaceBefore) {
        this.character = trigger;
        this.needSpaceBefore = needSpaceBefore;
    }

    private int[] findTrigger(Spannable text, int cursorPos) {
        if (cursorPos <= 0 || cursorPos > text.length()) return null;
        int start = cursorPos - 1;
        while (start >= 0) {
            char c = text.charAt(start);
            if (c == character) {
                if (!needSpaceBefore || start == 0 || Character.isWhitespace(text.charAt(start - 1))) {
                    return new int[]{start, cursorPos};
                }
                return null;
            }
            if (Character.isWhitespace(c)) return null;
            start--;
        }
        return null;
    }

    @Override
    public boolean shouldShowPopup(Spannable text, int cursorPos) {
        int[] range = findTrigger(text, cursorPos);
        if (range == null) return false;
        for (QuerySpan span : text.getSpans(0, text.length(), QuerySpan.class)) text.removeSpan(span);
        text.setSpan(new QuerySpan(), range[0], range[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        return findTrigger(text, cursorPos) == null;
    }

    @Override
    public CharSequence getQuery(Spannable text) {
        int[] range = getQueryRange(text);
        if (range == null || range[1] - range[0] < 1) return "";
        return text.subSequence(range[0] + 1, range[1]);
    }

    @Override
    public void onDismiss(Spannable text) {
        for (QuerySpan span : text.getSpans(0, text.length(), QuerySpan.class)) text.removeSpan(span);
    }

    /**
     * Start (the trigger character) and end of the word being completed, or null when there is
     * none.
     */
    public static int[] getQueryRange(Spannable text) {
        QuerySpan[] spans = text.getSpans(0, text.length(), QuerySpan.class);
        if (spans.length == 0) return null;
        int start = text.getSpanStart(spans[0]);
        int end = text.getSpanEnd(spans[0]);
        if (start < 0 || end < start) return null;
        return new int[]{start, end};
    }
}
