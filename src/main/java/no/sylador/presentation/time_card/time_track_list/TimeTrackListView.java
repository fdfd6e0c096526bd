/*
 * Declares what the time-track list screen offers its presenter: a refresh indicator, messages, an
 * options prompt for one item and access to the pagination plugin. These come on top of the shared
 * FlexibleListView list behaviour.
 */
package no.sylador.presentation.time_card.time_track_list;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.time_card.time_track_list.item.TimeTrackItemModel;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface TimeTrackListView extends MvpView, FlexibleListView {

    void setRefreshing(boolean refreshing);

    PaginationManagerPlugin getPlugins();

    void showMessage(String errorMessage);

    void showOptions(TimeTrackItemModel item);

    /**
     * Each helper forwards its flag to a FlexibleListViewHelper method. setVisible toggles the
     * no-more-load item, setEnabled the nothing-found item and setEditable the progress item.
     */
    final class TimeTrackListViewHelper {
        public static void setVisible(TimeTrackListView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visible);
        }

        public static void setEnabled(TimeTrackListView view, boolean enabled) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, enabled);
        }

        public static void setEditable(TimeTrackListView view, boolean editable) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, editable);
        }
    }
}
