/*
 * Lists what a nearby-projects presenter can ask of its screen: show project info by key and name,
 * show project groups, show a node item or its details, and hide progress.
 */
package no.sylador.presentation.projects_nearby;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle;

public interface ProjectsNearbyView extends MvpView {

    void showProjectInfo(String key, String name);

    void showProjectGroups(ProjectGroupsListBundle bundle, boolean chooseFolder);

    void showNodeItem(ProjectNodeItemModel nodeItem);

    void showNodeDetails(ProjectNodeItemModel nodeItem, String origin);

    void hideProgress();
}
