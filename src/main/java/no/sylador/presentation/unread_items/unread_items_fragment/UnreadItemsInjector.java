package no.sylador.presentation.unread_items.unread_items_fragment;

/**
 * UnreadItemsComponent implements this. Its inject sets the fragment's presenter.
 */
public interface UnreadItemsInjector {
    void inject(UnreadItemsFragment fragment);
}
