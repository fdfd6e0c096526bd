package com.soldebex.pdf.dialog.annotlist.filter;

/**
 * Filter item without content.
 */
public class EmptyFilterItem extends FilterItem {

    /**
     * Holds only the inherited selected flag, which is false after construction.
     */
    public EmptyFilterItem () {

    }
}
