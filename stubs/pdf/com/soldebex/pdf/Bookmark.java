// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import java.util.ArrayList;
import java.util.List;

/** An outline entry; documents here carry no outline unless one is built in code. */
public class Bookmark {
    private final String title;
    private final List<Bookmark> children = new ArrayList<>();
    private Bookmark next;
    private boolean open;

    public Bookmark(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValid() {
        return true;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** Null when there are no children. */
    public Bookmark getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public Bookmark getNext() {
        return next;
    }

    public void addChild(Bookmark child) {
        if (!children.isEmpty()) children.get(children.size() - 1).next = child;
        children.add(child);
    }
}
