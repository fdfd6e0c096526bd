package no.sylador.presentation.project_documents.documents_search_fragment;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsShowFilter;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

/**
 * View for document search. List behaviour comes from FlexibleListView, and paging is reached
 * through getPlugins().
 */
public interface DocumentsSearchView extends MvpView, FlexibleListView {

    /**
     * Set the searching state
     *
     * @param isBusy {@code true} - is searching, {@code false} - otherwise
     */
    void setSearching(boolean isBusy);

    /**
     * Applies the given customization to the displayed items
     *
     * @param customization The {@link DocumentsCustomization} to apply
     * @see DocumentsCustomization
     */
    void showCustomization(DocumentsCustomization customization);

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

    @Override
    default void setProgressItemVisibility(boolean visible) {
        FlexibleListViewHelper.setProgressItemVisibility(this, visible);
    }

    /**
     * Shows the currently applied sort type and show filter together.
     */
    void showSortAndFilter(DocumentsSortType documentsSortType, DocumentsShowFilter documentsShowFilter);

    // Forwards to the default implementations of FlexibleListView.
    final class DocumentsSearchViewDefaults {

        /**
         * Each of these passes its flag unchanged to FlexibleListViewHelper and adds no logic of
         * its own.
         */
        public static void showLoading(DocumentsSearchView view, boolean isAllowed) {
            FlexibleListViewHelper.setNoMoreLoadVisibility(view, isAllowed);
        }

        public static void hideLoading(DocumentsSearchView view, boolean hide) {
            FlexibleListViewHelper.setNothingFoundVisibility(view, hide);
        }

        public static void setRefreshing(DocumentsSearchView view, boolean refreshing) {
            FlexibleListViewHelper.setProgressItemVisibility(view, refreshing);
        }
    }
}
