package com.soldebex.pdf.dialog.annotlist.filter;

public class LabeledFilterItem extends FilterItem {
    private String label;
    private String value;
    private boolean enabled;

    /**
     * Leaves label and value null and both flags false.
     */
    public LabeledFilterItem() {

    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets the label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns whether this item is enabled.
     *
     * @return true if enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * enabled and selected are stored independently; a disabled item may still be created as
     * selected.
     */
    public LabeledFilterItem(String label, String value, boolean enabled, boolean selected) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.selected = selected;
    }
}
