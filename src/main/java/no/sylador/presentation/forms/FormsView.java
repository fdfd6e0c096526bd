/*
 * Defines the forms list screen as a flexible list that exposes its pagination plugin. The nested
 * helper maps loading, error and enabled flags onto the shared FlexibleListViewHelper visibility
 * setters.
 */
package no.sylador.presentation.forms;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.FlexibleListView.FlexibleListViewHelper;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface FormsView extends MvpView, FlexibleListView {
    PaginationManagerPlugin getPlugins();

    final class FormsViewHelper {
        public static void showLoading(FormsView view, boolean state) {
            FlexibleListViewHelper.setLoadingVisibilityDefault(view, state);
        }

        /**
         * Routes the flag to the no-more-load indicator of the list.
         */
        public static void showError(FormsView view, boolean state) {
            FlexibleListViewHelper.setNoMoreLoadVisibility(view, state);
        }

        public static void showEnabled(FormsView view, boolean state) {
            FlexibleListViewHelper.setNothingFoundVisibility(view, state);
        }
    }
}
