/*
 * Declares the single method that supplies a ProjectMembersRolesActivity with its dependencies.
 */
package no.sylador.presentation.project_members_roles;

public interface ProjectMembersRolesComponent {
    void inject(ProjectMembersRolesActivity activity);
}
