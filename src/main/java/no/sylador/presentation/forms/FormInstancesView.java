/*
 * Defines the form-instances list screen. On top of the shared flexible list behaviour it adds a
 * loading toggle, plain-text messages, an empty-state switch and access to the pagination plugin.
 * The nested helper turns three view states into calls on the FlexibleListViewHelper visibility
 * setters, passing the flag through unchanged.
 */
package no.sylador.presentation.forms;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.FlexibleListView.FlexibleListViewHelper;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface FormInstancesView extends MvpView, FlexibleListView {
    void setLoading(boolean active);

    PaginationManagerPlugin getPlugins();

    void showMessage(String message);

    void setEmptyState(boolean containing);

    final class FormInstancesViewHelper {
        public static void showLoading(FormInstancesView view, boolean state) {
            FlexibleListViewHelper.setLoadingVisibilityDefault(view, state);
        }

        /**
         * Routes the flag to the list's no-more-load indicator.
         */
        public static void showError(FormInstancesView view, boolean state) {
            FlexibleListViewHelper.setNoMoreLoadVisibility(view, state);
        }

        /**
         * Routes the flag to the list's nothing-found indicator.
         */
        public static void showEnabled(FormInstancesView view, boolean state) {
            FlexibleListViewHelper.setNothingFoundVisibility(view, state);
        }
    }
}
