package com.soldebex.pdf.dialog.annotlist.filter;

/**
 * Author filter item.
 */
public class AuthorFilterItem extends FilterItem {
    private String name;
    private String author;
    private boolean enabled;

    /**
     * Leaves name and author null and both flags false.
     */
    public AuthorFilterItem() {

    }

    /**
     * Gets author.
     *
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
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
     * enabled and selected are independent; nothing forces a disabled item to be unselected.
     */
    public AuthorFilterItem(String name, String author, boolean enabled, boolean selected) {
        this.name = name;
        this.author = author;
        this.enabled = enabled;
        this.selected = selected;
    }
}
