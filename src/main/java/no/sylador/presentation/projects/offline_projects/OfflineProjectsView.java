/*
 * View contract for the offline projects screen. It extends the shared project group view with
 * loading, empty, refreshing and per-position selection state, and keeps separate lists for all
 * projects and nearby projects.
 */
package no.sylador.presentation.projects.offline_projects;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem;
import no.sylador.presentation.projects.project_groups.ProjectGroupsBaseView;

public interface OfflineProjectsView extends ProjectGroupsBaseView {

    Observable<Boolean> observeSelection(int position);

    void setLoading(boolean isLoading);

    void setEmptyState(boolean emptyState);

    void setRefreshing(boolean refreshing);

    void showProjects(List<ProjectNodeItem> items);

    void showNearbyProjects(List<ProjectNodeItem> items);

}
