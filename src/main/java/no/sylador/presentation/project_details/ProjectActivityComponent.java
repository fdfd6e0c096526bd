/*
 * Injects the dependencies of the ProjectActivity passed to inject.
 */
package no.sylador.presentation.project_details;

public interface ProjectActivityComponent {
    void inject(ProjectActivity view);
}
