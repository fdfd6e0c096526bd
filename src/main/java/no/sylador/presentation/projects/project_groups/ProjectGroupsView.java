/*
 * View contract for the project groups screen. It covers node display, item counts, navigation to
 * lists, add, edit and search controls, check-in updates, invitations, warnings and customization.
 * The nested defaults class offers a static way to call setCustomization while leaving
 * refreshItems at its default.
 */
package no.sylador.presentation.projects.project_groups;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle;

public interface ProjectGroupsView extends MvpView {
    void updateCheckedInProject(String previousCheckedInProjectId, String currentCheckedInProjectId);

    void showLoading();

    void navigateToList(ProjectGroupsListBundle bundle, boolean animate);

    void refresh();

    void setControls(boolean showAdd, boolean showEdit, boolean showSearch);

    void setEditable(boolean enableEditing);

    void setRefreshing(boolean isRefreshing);

    void showNode(ProjectNodeItemModel node);

    void showCount(int itemCount);

    void updateNodeName(ProjectNodeItemModel node, String name);

    void openProjectList(ProjectGroupsListBundle bundle);

    void clearSelection();

    void applyCustomization(ProjectGroupsCustomization customization);

    void onInvitationReceived(String projectId, String invitationKey);

    void refreshCheckedInWidget();

    void showCheckOutAllWarning();

    void setCustomization(ProjectGroupsCustomization customization,
                          ProjectGroupsCustomization previousCustomization,
                          boolean refreshItems);

    final class ProjectGroupsViewDefaults {
        /**
         * Here i is a bit mask of arguments that take their default, and obj must be null. With i
         * = 4, the refreshItems passed in is ignored and false is used. With i = 0, the passed
         * value is kept. Other bits leave it unchanged. A non-null obj throws
         * UnsupportedOperationException before the view is called.
         */
        public static void setCustomization(ProjectGroupsView view, ProjectGroupsCustomization customization, ProjectGroupsCustomization previousCustomization, boolean refreshItems, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    refreshItems = false;
                }

                view.setCustomization(customization, previousCustomization, refreshItems);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCustomization");
            }
        }
    }
}
