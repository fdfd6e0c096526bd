/*
 * View contract for choosing project members as assignees. The presenter drives loading state,
 * pages of members and the current selection, reaches the pagination plugin, and delivers the
 * final choice through returnResult. It also carries static helpers that route generic list states
 * onto FlexibleListView's helper methods.
 */
package no.sylador.presentation.assignee_picker;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface AssigneePickerView extends MvpView, FlexibleListView {
    void setLoading(boolean b);

    /**
     * Exposes the pagination plugin to the presenter, which can then reach paging through the
     * view.
     */
    PaginationManagerPlugin getPluginRegistry();

    void showMembers(List<ProjectMemberItem> result);

    void showSelectedMembers(List<ProjectMemberItem> values);

    void returnResult(AssigneePickerResult result);

    // Forwards to the default implementations inherited from FlexibleListView.
    final class DefaultImpls {
        /**
         * Empty state maps to the nothing-found helper; each helper takes the view explicitly
         * because it is static.
         */
        public static void setEmptyViewVisible(AssigneePickerView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visible);
        }

        public static void setErrorViewVisible(AssigneePickerView view, boolean visible) {
            // The error state is routed to the no-more-load helper rather than a separate error
            // helper.
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visible);
        }

        public static void setProgressVisible(AssigneePickerView view, boolean visible) {
            // Progress visibility is delegated to the helper's progress item.
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visible);
        }
    }
}
