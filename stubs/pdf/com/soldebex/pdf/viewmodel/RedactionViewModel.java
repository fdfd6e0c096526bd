// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.TextSearchResult;

import java.util.ArrayList;

/** Shares the redaction search's events with the screen that does the redaction. */
public class RedactionViewModel extends ViewModel {
    private final MutableLiveData<TextSearchResult> clickedResult = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TextSearchResult>> redactions = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closed = new MutableLiveData<>();

    public void onResultClicked(TextSearchResult result) {
        clickedResult.setValue(result);
    }

    public void onRedact(ArrayList<TextSearchResult> selections) {
        redactions.setValue(selections);
    }

    public void onClose() {
        closed.setValue(true);
    }

    public MutableLiveData<ArrayList<TextSearchResult>> getRedactions() {
        return redactions;
    }
}
