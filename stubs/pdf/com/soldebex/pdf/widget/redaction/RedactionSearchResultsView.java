// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.widget.redaction;

import android.content.Context;
import android.util.AttributeSet;

import com.soldebex.pdf.Rect;
import com.soldebex.pdf.TextSearchResult;
import com.soldebex.pdf.controls.SearchResultsView;

import java.util.ArrayList;
import java.util.List;

/** Search results that can be selected for redaction. */
public class RedactionSearchResultsView extends SearchResultsView {

    public interface RedactionSearchResultsListener {
    }

    private final List<TextSearchResult> selections = new ArrayList<>();

    public RedactionSearchResultsView(Context context) {
        super(context);
    }

    public RedactionSearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRedactionSearchResultsListener(RedactionSearchResultsListener listener) {
    }

    /** No positions are known for results here. */
    public Rect getRectForResult(TextSearchResult result) {
        return null;
    }

    public void updateSelection() {
    }

    public boolean isAllSelected() {
        return selections.size() == results.size();
    }

    public void selectAll() {
        selections.clear();
        selections.addAll(results);
    }

    public void deselectAll() {
        selections.clear();
    }

    public ArrayList<TextSearchResult> getSelections() {
        return new ArrayList<>(selections);
    }
}
