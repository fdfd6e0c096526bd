package com.soldebex.pdf.dialog.annotlist.filter;

/**
 * Annotation type filter item.
 */
public class AnnotationTypeFilterItem extends FilterItem {
    private String name;
    private int annotationType;
    private boolean enabled;

    /**
     * Leaves name null, annotationType 0 and both flags false.
     */
    public AnnotationTypeFilterItem() {

    }

    /**
     * Gets annotation type.
     *
     * @return the annotation type
     */
    public int getAnnotationType() {
        return annotationType;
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
     * enabled and selected are independent, so a disabled item may still be created as selected.
     */
    public AnnotationTypeFilterItem(String name, int annotationType, boolean enabled, boolean selected) {
        this.name = name;
        this.annotationType = annotationType;
        this.enabled = enabled;
        this.selected = selected;
    }
}
