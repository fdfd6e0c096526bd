// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.tools;

import android.content.Context;

/** One entry of the quick menu shown over a selected annotation. Equal by item id. */
public class QuickMenuItem {
    public static final int FIRST_ROW_MENU = 0;
    public static final int SECOND_ROW_MENU = 1;
    public static final int OVERFLOW_ROW_MENU = 2;

    private final int itemId;
    private final int display;
    private CharSequence title;
    private int iconRes;
    private int order;

    public QuickMenuItem(Context context, int itemId, int display) {
        this.itemId = itemId;
        this.display = display;
    }

    public int getItemId() {
        return itemId;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIcon() {
        return iconRes;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QuickMenuItem && ((QuickMenuItem) other).itemId == itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }
}
