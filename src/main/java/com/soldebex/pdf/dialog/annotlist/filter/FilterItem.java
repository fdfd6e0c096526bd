package com.soldebex.pdf.dialog.annotlist.filter;

/**
 * Subclasses set selected in their constructors. No setter exists here.
 */
public class FilterItem {
    protected boolean selected;

    /**
     * Returns whether this item is selected.
     *
     * @return true if selected
     */
    public boolean isSelected() {
        return selected;
    }
}
