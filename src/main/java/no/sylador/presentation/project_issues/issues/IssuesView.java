/*
 * Declares what the issues list presenter drives, on top of FlexibleListView: the query, the
 * search toggle, customization, the empty message, the sort label, the loading flag and access to
 * a PaginationManagerPlugin.
 */
package no.sylador.presentation.project_issues.issues;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface IssuesView extends MvpView, FlexibleListView {

    void showQuery(String query);

    void setSearchEnabled(boolean isSearchEnabled);

    void showCustomization(IssuesCustomizationModel issuesCustomizationModel);

    void showEmptyMessage(String string);

    PaginationManagerPlugin getPlugins();

    void setLoading(boolean isLoading);

    void showSortLabel(String sortLabel);

    /**
     * Static helpers that take the view as _this; each passes its boolean unchanged to one
     * FlexibleListView.FlexibleListViewHelper visibility setter.
     */
    final class IssuesViewDefaults {

        public static void setLoadingState(IssuesView _this, boolean isLoading) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(_this, isLoading);
        }

        public static void setEmptyState(IssuesView _this, boolean isEmpty) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(_this, isEmpty);
        }

        public static void setErrorState(IssuesView _this, boolean hasError) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(_this, hasError);
        }
    }
}
