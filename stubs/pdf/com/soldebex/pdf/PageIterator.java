// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import java.util.Iterator;
import java.util.List;

public class PageIterator implements Iterator<Page> {
    private final List<Page> pages;
    private int next;

    PageIterator(List<Page> pages, int start) {
        this.pages = pages;
        this.next = start - 1;
    }

    @Override
    public boolean hasNext() {
        return next >= 0 && next < pages.size();
    }

    @Override
    public Page next() {
        return pages.get(next++);
    }
}
