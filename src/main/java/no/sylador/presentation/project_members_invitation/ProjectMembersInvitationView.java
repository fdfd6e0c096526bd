/*
 * Screen contract for inviting members: the presenter reads a max count, fills invitation and
 * request lists and sets loading, submit and keyboard state. Email input and done events come back
 * as Observables.
 */
package no.sylador.presentation.project_members_invitation;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import no.sylador.core.mvp.MvpView;

public interface ProjectMembersInvitationView extends MvpView {

    int getMaxCount();

    void showInvitations(List<ProjectMemberInvitationItem> items);

    void showRequests(List<ProjectMemberInvitationItem> items);

    void showSuccess();

    void setLoading(boolean loading);

    void hideKeyboard();

    void setSubmitEnabled(boolean enabled);

    Observable<String> observeEmail();

    Observable<Unit> observeDone();
}
