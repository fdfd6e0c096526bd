/*
 * Filter item with lists of names and values and a selection flag.
 */
package com.soldebex.pdf.dialog.annotlist.filter;

import java.util.ArrayList;

public class ListFilterItem extends FilterItem {
    private ArrayList<String> names;
    private ArrayList<String> values;

    public ListFilterItem(ArrayList<String> names, ArrayList<String> values, boolean selected) {
        // The lists are kept by reference, so later changes by the caller show through the
        // getters.
        this.names = names;
        this.values = values;
        this.selected = selected;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public ArrayList<String> getNames() {
        return names;
    }
}
