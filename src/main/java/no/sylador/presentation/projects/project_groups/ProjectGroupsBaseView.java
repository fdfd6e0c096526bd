/*
 * Shared view contract for lists of project groups. It combines MvpView and FlexibleListView with
 * item access, selection mode and customization. The nested defaults class gives static versions
 * of three methods that forward to FlexibleListView.FlexibleListViewHelper.
 */
package no.sylador.presentation.projects.project_groups;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization;
import no.sylador.util.FlexibleListView;

public interface ProjectGroupsBaseView extends MvpView, FlexibleListView {

    void hideProgress();

    void updateItem(ProjectNodeItem item);

    void clearItems();

    boolean isSelectionMode();

    List<IFlexible<?>> getItems();

    void setCustomization(ProjectGroupsCustomization customization);

    /**
     * Holds no state. setRefreshing forwards the flag to setNoMoreLoadVisibility, setEmptyVisible
     * forwards it to setNothingFoundVisibility, and setErrorVisible forwards it to
     * setProgressItemVisibility, always with the same view.
     */
    final class ProjectGroupsBaseViewDefaults {
        public static void setRefreshing(ProjectGroupsBaseView view, boolean z) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, z);
        }

        public static void setEmptyVisible(ProjectGroupsBaseView view, boolean z) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, z);
        }

        public static void setErrorVisible(ProjectGroupsBaseView view, boolean z) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, z);
        }
    }
}
