/*
 * Declares the single method that supplies a ProjectReportsActivity with its dependencies.
 */
package no.sylador.presentation.project_reports;

public interface ProjectReportsComponent {
    void inject(ProjectReportsActivity activity);
}
