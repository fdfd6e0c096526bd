/*
 * Lets the presenter push the list of member role items to the screen.
 */
package no.sylador.presentation.project_members_roles;

import java.util.List;

import no.sylador.core.mvp.MvpView;

public interface ProjectMembersRolesView extends MvpView {
  void showMembers(List<ProjectMemberAvailableRoleItemModel> projectMembers);
}
