// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of a text search in a document. Documents here carry no text, so a search ends at
 * once with no results.
 */
public class SearchResultsView extends RecyclerView {

    public interface SearchResultsListener {
        void onSearchResultClicked(TextSearchResult result);

        void onSearchResultsReset();

        void onSearchFinished();

        void onSearchResultFound(TextSearchResult result);
    }

    protected PDFViewCtrl pdfViewCtrl;
    protected SearchResultsListener searchResultsListener;
    protected final List<TextSearchResult> results = new ArrayList<>();
    protected boolean matchCase;
    protected boolean wholeWord;

    public SearchResultsView(Context context) {
        super(context);
    }

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void setSearchResultsListener(SearchResultsListener listener) {
        this.searchResultsListener = listener;
    }

    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    public void setWholeWord(boolean wholeWord) {
        this.wholeWord = wholeWord;
    }

    public void findText(String text) {
        results.clear();
        if (searchResultsListener != null) {
            searchResultsListener.onSearchResultsReset();
            searchResultsListener.onSearchFinished();
        }
    }
}
