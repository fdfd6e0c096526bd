/*
 * Operations the project members presenter can call on its screen: refresh and progress state,
 * editable and invite toggles, content or empty state, section headers, member and spectator
 * lists, single-member removal, a count, and messages or errors. Two Observable methods carry user
 * input the other way, from the screen to the presenter.
 */
package no.sylador.presentation.project_members;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.flexible_adapter.item.project_billing_information_header.ProjectBillingInformationHeaderItem;
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem;
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel;
import no.sylador.util.flexible_adapter.item.project_spectator_header.ProjectSpectatorHeaderItem;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface ProjectMembersView extends MvpView, FlexibleListView {

    void setRefreshing(boolean refreshing);

    void setEditable(boolean editable);

    void showContent();

    void showEmptyState();

    void addSpectatorHeader(ProjectSpectatorHeaderItem item);

    void addBillingHeader(ProjectBillingInformationHeaderItem item);

    void showMessage(String message);

    void setInviteEnabled(boolean enabled);

    void showMembers(List<ProjectMemberItem> items);

    void showSpectators(List<ProjectMemberItem> items);

    void removeMember(ProjectMemberItem item);

    void showCount(int count);

    void showError(String message);

    void hideProgress();

    /**
     * Gives the presenter access to the pagination plugin for this list.
     */
    PaginationManagerPlugin getPlugins();

    /**
     * Emits the model of a clicked member, for the presenter to subscribe to.
     */
    Observable<ProjectMemberItemModel> observeMemberClicks();

    Observable<Boolean> observeToggle();
}
