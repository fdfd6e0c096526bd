package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

/**
 * View for the folder list inside the move dialog. Paging is reached through getPlugins().
 */
public interface DocumentFoldersView extends MvpView, FlexibleListView {

    /**
     * Sets whether items can be selected
     *
     * @param selectable can select item?
     */
    void setSelectable(boolean selectable);

    /**
     * @return whether the page has changes that are not applied yet
     */
    boolean hasPendingChanges();

    /**
     * @return The {@code PaginationManagerPlugin} of this view
     * @see PaginationManagerPlugin
     */
    PaginationManagerPlugin getPaginationManagerPlugin();

    @Override
    default void setLoadingVisibility(boolean visible) {
        FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible);
    }

    @Override
    default void setNoMoreLoadVisibility(boolean visible) {
        FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible);
    }

    @Override
    default void setNothingFoundVisibility(boolean visible) {
        FlexibleListViewHelper.setNothingFoundVisibility(this, visible);
    }

    void showEmptyState();

    // Forwards to the default implementations of FlexibleListView.
    final class DocumentFoldersViewDefaults {

        /**
         * Each of these passes its flag unchanged to FlexibleListViewHelper and adds no logic of
         * its own.
         */
        public static void showLoading(DocumentFoldersView view, boolean isAllowed) {
            FlexibleListViewHelper.setNoMoreLoadVisibility(view, isAllowed);
        }

        public static void hideLoading(DocumentFoldersView view, boolean hide) {
            FlexibleListViewHelper.setNothingFoundVisibility(view, hide);
        }

        public static void setRefreshing(DocumentFoldersView view, boolean refreshing) {
            FlexibleListViewHelper.setProgressItemVisibility(view, refreshing);
        }
    }
}
