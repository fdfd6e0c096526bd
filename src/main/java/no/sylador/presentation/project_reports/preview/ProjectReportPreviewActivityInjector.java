/*
 * Contract for supplying a ProjectReportPreviewActivity with its dependencies before use.
 */
package no.sylador.presentation.project_reports.preview;

public interface ProjectReportPreviewActivityInjector {
    void inject(ProjectReportPreviewActivity activity);
}
