/*
 * Declares what the unread-items screen offers its presenter: separate to-do and update lists, an
 * empty state, and per-type notification details and enabled state. It can also remove one row and
 * exposes a refresh stream, on top of the shared FlexibleListView behaviour.
 */
package no.sylador.presentation.unread_items.unread_items_fragment;

import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.unread_items.model.UserNotificationType;
import no.sylador.util.FlexibleListView;

public interface UnreadItemsView extends MvpView, FlexibleListView {
    void setEmptyState(boolean emptyState);

    void showNotificationDetails(UserNotificationType type);

    void setNotificationEnabled(UserNotificationType type, boolean supportsTasks);

    void showTodos(List<? extends IFlexible<?>> items);

    void showUpdates(List<? extends IFlexible<?>> items);

    void setRefreshing(boolean refreshing);

    Observable<Boolean> observeRefresh();

    void removeItem(int position);

    /**
     * Each helper forwards its flag to FlexibleListViewHelper. setVisible drives the no-more-load
     * item, setEnabled the nothing-found item and setEditable the progress item.
     */
    final class UnreadItemsViewHelper {
        public static void setVisible(UnreadItemsView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visible);
        }

        public static void setEnabled(UnreadItemsView view, boolean enabled) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, enabled);
        }

        public static void setEditable(UnreadItemsView view, boolean editable) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, editable);
        }
    }
}
