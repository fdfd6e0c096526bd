/*
 * Contract for supplying a ProjectMembersActivity's dependencies before it is used.
 */
package no.sylador.presentation.project_members;

public interface ProjectMembersInjector {
    void inject(ProjectMembersActivity activity);
}
