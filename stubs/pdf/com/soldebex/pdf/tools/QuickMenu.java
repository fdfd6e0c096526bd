// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entries offered for a selected annotation. */
public class QuickMenu {
    private final List<QuickMenuItem> entries = new ArrayList<>();

    public QuickMenu(List<QuickMenuItem> entries) {
        this.entries.addAll(entries);
    }

    public void addMenuEntries(List<QuickMenuItem> items) {
        entries.addAll(items);
    }

    public void removeMenuEntries(List<QuickMenuItem> items) {
        entries.removeAll(items);
    }

    public List<QuickMenuItem> getMenuEntries() {
        return Collections.unmodifiableList(entries);
    }
}
