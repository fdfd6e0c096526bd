/*
 * MVP view contract for the project details screen. It covers the title, details, favourite state,
 * counter, card list, offline and refresh state, messages, the FAB and edit mode.
 */
package no.sylador.presentation.project_details;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_details.adapter.category_item.ProjectCardItem;

public interface ProjectView extends MvpView {

    void showTitle(String projectTitle);

    void showDetails(String projectId, String url, String companyName);

    /**
     * Takes a boxed Boolean, so callers may pass null. showCounter likewise takes a nullable
     * Integer.
     */
    void showFavorite(Boolean isFavorite);

    void showCounter(Integer count);

    void showCards(List<ProjectCardItem> cardItems);

    void showNoProjects();

    void showAvailableOffline(boolean availableOffline);

    void setRefreshing(boolean isRefreshing);

    void showMessage(String message, String title);

    void setFabVisible(boolean visible);

    void setEditable(boolean isEditable);

    void updateToggleCheckIn(int requestCode);

}
