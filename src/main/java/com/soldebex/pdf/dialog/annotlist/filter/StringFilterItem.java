/*
 * Filter item holding one string value; neither constructor sets selected, so it stays false.
 */
package com.soldebex.pdf.dialog.annotlist.filter;

public class StringFilterItem extends FilterItem {
    private String value;

    public StringFilterItem() {

    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        // Null when the item was built with the no-argument constructor.
        return value;
    }

    public StringFilterItem(String value) {
        this.value = value;
    }
}
