/*
 * View contract for the project groups list fragment. It adds list refresh, selection mode, title
 * and header details, item replacement, pagination access, FAB and control visibility, progress,
 * scrolling and item count to the shared base view. The nested defaults class forwards three
 * methods to the base view's defaults.
 */
package no.sylador.presentation.projects.project_groups_list_fragment;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import no.sylador.projects.invitations.InvitationsHeaderItemModel;
import no.sylador.presentation.projects.project_groups.ProjectGroupsBaseView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface ProjectGroupsListView extends ProjectGroupsBaseView {

    void refreshList();

    void setSelectionMode(boolean selectionMode);

    void showTitle(String title);

    void showDetails(InvitationsHeaderItemModel headerItemModel);

    void setItems(List<? extends IFlexible<?>> items);

    PaginationManagerPlugin getPluginHelper();

    void setFabVisible(boolean visible);

    void setControls(boolean add, boolean edit, boolean search);

    void showEmptyView();

    void setProgressVisible(boolean isVisible);

    void scrollToPosition(int position);

    void showItemCount(int itemCount);

    /**
     * Each method only passes its arguments on to
     * ProjectGroupsBaseView.ProjectGroupsBaseViewDefaults, so a change there changes behaviour
     * here too.
     */
    final class ProjectGroupsListViewDefaults {
        public static void setRefreshing(ProjectGroupsListView view, boolean z) {
            ProjectGroupsBaseView.ProjectGroupsBaseViewDefaults.setRefreshing(view, z);
        }

        public static void setEmptyVisible(ProjectGroupsListView view, boolean z) {
            ProjectGroupsBaseView.ProjectGroupsBaseViewDefaults.setEmptyVisible(view, z);
        }

        public static void setErrorVisible(ProjectGroupsListView view, boolean z) {
            ProjectGroupsBaseView.ProjectGroupsBaseViewDefaults.setErrorVisible(view, z);
        }
    }
}
