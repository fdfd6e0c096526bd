// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

/** Reads the text of a page; pages here carry no text, so it finds none. */
public class TextExtractor {
    public void begin(Page page) {
    }

    public String getAsText() {
        return "";
    }
}
