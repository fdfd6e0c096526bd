/*
 * Contract for supplying a ProjectMembersInvitationActivity's dependencies before it is used.
 */
package no.sylador.presentation.project_members_invitation;

public interface ProjectMembersInvitationInjector {
    void inject(ProjectMembersInvitationActivity activity);
}
