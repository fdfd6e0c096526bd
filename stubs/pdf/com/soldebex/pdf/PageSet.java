// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

public class PageSet {
    private final int page;

    public PageSet(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
