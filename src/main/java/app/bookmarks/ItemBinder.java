package app.bookmarks;

/**
 * Binds one kind of tree row. The view type is the layout resource the row is inflated from.
 */
public interface ItemBinder {
    int getViewType();
}
